/*
 * Runs the launch screen. It first makes sure the protocol has been accepted, then starts push and
 * customer-service setup, and then either routes a scheme link or moves on to the optional advert.
 * Two RxJava countdowns share one exit. loadAdvert starts a 2-second fallback timer, and a
 * 3-second advert timer replaces it once a cached advert image is shown. Each ends in
 * goToNextPage, which opens GuideActivity when the stored launch count is 0 and MainActivity
 * otherwise. cancelTimers disposes either timer by id, and isFinishing checks stop a late timer
 * event from navigating again after the skip text or advert tap has already left.
 */
package com.galbevex.swy.ui.mian;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.igexin.sdk.PushManager;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.dialog.BottomLayoutDialog;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.AdvertBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.ui.home.HomeNavigator;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.InputMethodLeakFixer;
import com.galbevex.swy.utils.LogUtil;
import com.galbevex.swy.utils.PrefsUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.rong.RongManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.AutoSizeCompat;

import pl.droidsonroids.gif.GifDrawable;

public class SplashActivity extends AppCompatActivity {

    private static String logTag = "SplashActivity";

    /**
     * 控制MainActivity启动时机
     */
    private Disposable startTimerDisposable;

    /**
     * 控制广告页展示时间(跳过)
     */
    private Disposable countdownDisposable;
    private ImageView adImageView;
    private GifDrawable gifDrawable;
    /**
     * Set only when the advert response parses and its image is already cached; the image tap does
     * nothing while it is null.
     */
    private AdvertBean advert;
    /**
     * Read from the "firstTime" preference; goToNextPage opens the guide when it is 0 and stores
     * it incremented.
     */
    private int launchCount = 0;
    /**
     * Forwarded as intent extras by goToNextPage; both start empty.
     */
    public String longitude = "";
    public String latitude = "";

    /**
     * Made visible when a cached advert is shown, then shows the remaining seconds as "N 跳过".
     */
    TextView jumpText;

    /**
     * Substituted into the protocol text; the span offsets in checkProtocolAgreement assume each
     * title is four characters long.
     */
    private String registerAgreementTitle = "注册协议";
    private String privacyPolicyTitle = "隐私政策";

    @Override
    public Resources getResources() {
        // Applies AutoSize's global density conversion each time resources are fetched, before
        // returning them.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }
    /**
     * 验证协议同意情况
     */
    protected void checkProtocolAgreement() {
        // Consent is stored as a boolean preference; once it is true, the dialog is skipped on
        // every later launch.
        boolean isAgreed = PrefsUtils.getBoolean("protocol_agree");

        if (isAgreed) {
            // 已同意协议，直接处理启动逻辑
            startAfterConsent();
        } else {
            // 初始化协议对话框
            final BottomLayoutDialog dialogLayout = new BottomLayoutDialog(this, R.layout.dialog_protocol);
            // The dialog cannot be cancelled, so the user must pick agree or refuse.
            dialogLayout.setCancelable(false);
            TextView contentTextView = (TextView) dialogLayout.findView(R.id.dialog_protocol_content);

            // 动态设置协议内容
            String contentText = getResources().getString(R.string.regist_content_text, registerAgreementTitle,
                    privacyPolicyTitle);
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(contentText);

            // 设置可点击的协议文字
            UserAgreementSpan userAgreementSpan = new UserAgreementSpan();
            PrivacyPolicySpan privacyPolicySpan = new PrivacyPolicySpan();
            // 设置用户协议的点击区域
            spanBuilder.setSpan(userAgreementSpan, spanBuilder.length() - 11,
                    spanBuilder.length() - 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置隐私政策的点击区域
            spanBuilder.setSpan(privacyPolicySpan, spanBuilder.length() - 4,
                    spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Without LinkMovementMethod the ClickableSpans would not receive taps.
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
            contentTextView.setText(spanBuilder);

            // 设置同意/不同意按钮的点击事件
            dialogLayout.findView(R.id.dialog_protocol_agree).setOnClickListener(v -> {
                dialogLayout.dismiss();
                // The flag is saved before continuing, so the next launch goes straight to
                // startAfterConsent.
                PrefsUtils.putBoolean("protocol_agree", true);
                startAfterConsent();
            });

            dialogLayout.findView(R.id.dialog_protocol_confuse).setOnClickListener(v -> {
                dialogLayout.dismiss();
                // Refusing closes the splash without initialising push, customer service or the
                // advert.
                finish();
            });

            dialogLayout.show();
        }
        // Runs on both paths, so the skip text and advert tap are wired even while the dialog is
        // open.
        bindClickListeners();
    }

    /**
     * 协议同意后的启动逻辑
     */
    private void startAfterConsent() {

        // 1. 初始化推送服务
        initPush();

        // 2. 初始化客服系统
        initMeiqia(App.getAppContext());

        // 3. 处理Scheme Intent
        handleSchemeIntent();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        StatusBarUtils.setStatusBar(this);
        // Read before any navigation, because goToNextPage both uses it and increments it.
        launchCount = PrefsUtils.getIntDefault("firstTime");
        jumpText = findViewById(R.id.splash_tv_jump);
        adImageView = findViewById(R.id.gifImageView);

        // SDK setup, scheme routing and the advert flow all wait for protocol consent here.
        checkProtocolAgreement();

        RongManager.reconnect();
    }

    /**
     * 切换全屏显示
     */
    private void setFullScreen(boolean fullScreen) {
        // True adds FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS; false clears both flags.
        if (fullScreen) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attributes);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attributes);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {

        jumpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops both timers before navigating, so neither can call goToNextPage a second
                // time.
                cancelTimers(0);
                goToNextPage();
            }
        });


        adImageView.setOnClickListener(v -> {
            // Ignored until an advert with a cached image has been shown.
            if (advert != null) {
                startActivity(new Intent(this, MainActivity.class));
                // Functional type "1" with value "1" or "7" only opens MainActivity; any other
                // advert also routes its link after MainActivity has been started.
                if (advert.getFunctionalType().equals("1") && (advert.getValue().equals("1") || advert.getValue().equals("7"))) {

                } else {
                    HomeNavigator.handleRouteLink(SplashActivity.this,
                            advert.getLinkType(),
                            advert.getFunctionalType(),
                            advert.getValue());
                }
                // Timers are not cancelled here; onDestroy disposes them, and isFinishing stops
                // them from navigating in the meantime.
                finish();
            }
        });
    }

    private void handleSchemeIntent() {
        Intent intent = getIntent();
        // A launch with this scheme and a link in its data routes to that link and finishes without
        // loading the advert or starting any timer. The part after the first "=" in the data
        // string is parsed as the link JSON.
        if ("com.galbevex.swy".equals(intent.getScheme())) {
            String dataString = intent.getDataString();
            if (!ValidateUtils.isEmptyValue(dataString)) {
                // The limit of 2 splits only at the first "=", so "a=b=c" gives "a" and "b=c" and
                // keeps any later "=" inside the JSON.
                String[] strings = dataString.split("=", 2);
                if (strings != null && strings.length > 1) {
                    try {
                        HomeBean.AdvertAreaListBean bannerBean =
                                GsonUtils.fromJson(strings[1], HomeBean.AdvertAreaListBean.class);
                        HomeNavigator.handleRouteLink(SplashActivity.this,
                                bannerBean.linkType,
                                bannerBean.functionalType,
                                bannerBean.value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached even when parsing fails, so a malformed link still closes the splash
                    // without showing the advert.
                    finish();
                    return;
                }
            }
            // A scheme launch with no data, or with no "=", falls back to the advert flow.
            loadAdvert();
        } else {
            loadAdvert();

        }
    }

    private void configureMeiqiaUi() {
        MQConfig.ui.titleGravity = MQConfig.ui.MQTitleGravity.LEFT;
        MQConfig.ui.backArrowIconResId = R.drawable.ic_arrow_back;
    }

    private void startDelayedJump() {
        // Disposes any earlier fallback timer, so repeated calls never leave two 2-second timers
        // running.
        cancelTimers(1);

        // 启动2秒倒计时
        CommonUtils.countdown(2, TimeUnit.SECONDS)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onComplete() {
                        // The activity may already be finishing after a skip or advert tap; then
                        // this timer must not navigate again.
                        if (!isFinishing()) {
                            // Also disposes an advert countdown that is still live, so it cannot
                            // navigate after this.
                            cancelTimers(2);
                            if (gifDrawable != null) {
                                gifDrawable.stop();
                            }
                            goToNextPage();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        startTimerDisposable = disposable;
                    }

                    @Override
                    public void onNext(Integer integer) {
                    }

                    // An error takes the same path as completion, so a failed timer still leaves
                    // the splash.
                    @Override
                    public void onError(Throwable throwable) {
                        if (!isFinishing()) {
                            cancelTimers(2);
                            if (gifDrawable != null) {
                                gifDrawable.stop();
                            }
                            goToNextPage();
                        }
                    }
                });
    }


    private void initPush() {
        // 获取PushManager实例及初始化推送
        PushManager.getInstance().initialize(App.getAppContext());
    }

    /**
     * 加载广告页
     */
    private void loadAdvert() {
        // The fallback timer starts before the request, so the splash moves on after 2 seconds
        // unless a cached advert has been shown by then.
        startDelayedJump();

        RetrofitManager.getInstance().createService().queryAppSettingByIndex()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Object>>(null, this) {
                    @Override
                    protected void onSuccess(BaseBean<Object> response) {
                        if (!ValidateUtils.isEmptyValue(response.data)) {
                            try {
                                // The data field is untyped. A string body is parsed as JSON; an
                                // object arrives as Gson's LinkedTreeMap and is turned into a JSON
                                // tree before it is mapped to AdvertBean.
                                if (response.data instanceof String) {
                                    advert =
                                            GsonUtils.fromJson(response.data.toString(), AdvertBean.class);
                                } else if (response.data instanceof LinkedTreeMap) {
                                    LinkedTreeMap data = (LinkedTreeMap) response.data;
                                    Gson gson = new Gson();
                                    JsonObject jsonObject = gson.toJsonTree(data).getAsJsonObject();
                                    advert = gson.fromJson(jsonObject, AdvertBean.class);
                                }
                                // The advert is shown only when its image is already in Glide's
                                // cache; startAdCountdown then replaces the 2-second timer with
                                // the 3-second one.
                                if (GlideImageUtils.getCachedFile(advert.getAdvImg(), SplashActivity.this) != null) {
                                    // 图片存在，直接使用
                                    GlideImageUtils.loadImageWithPlaceholder(adImageView, advert.getAdvImg(), R.drawable.splash);
                                    jumpText.setVisibility(View.VISIBLE);
                                    // 这里可以执行与图片展示相关的操作
                                    startAdCountdown();
                                } else {

                                    // An uncached image is only preloaded, and advert is cleared,
                                    // so taps on the image do nothing and the 2-second timer
                                    // decides when to leave.
                                    Glide.with(SplashActivity.this)
                                            .load(advert.getAdvImg())
                                            .preload();
                                    advert = null;
                                }
                            } catch (Exception w) {
                                // Any parse or load error leaves the 2-second timer to navigate.
                                w.printStackTrace();
                            }
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                    }
                });
    }

    /**
     * 跳转到下一页面
     */
    private void goToNextPage() {
        Intent intent = new Intent();
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        // For example, a stored 0 opens GuideActivity and stores 1; the next launch reads 1, opens
        // MainActivity and stores 2.
        if (launchCount == 0) {
            intent.setClass(SplashActivity.this, GuideActivity.class);

        } else {
            intent.setClass(SplashActivity.this, MainActivity.class);
        }
        // The pre-increment stores the new count, not the one just used for the choice.
        PrefsUtils.putInt("firstTime", ++launchCount);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish(); // 结束SplashActivity
    }

    /**
     * Both outcomes continue to loadAdvert, so denying location, camera or storage does not block
     * the splash.
     */
    private void requestPermissions() {
        com.yanzhenjie.permission.AndPermission.with(App.getAppContext())
                .runtime()
                .permission(com.yanzhenjie.permission.runtime.Permission.Group.LOCATION, com.yanzhenjie.permission.runtime.Permission.Group.CAMERA,
                        com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                .onGranted(permissions -> loadAdvert())
                .onDenied(permissions -> loadAdvert())
                .start();
    }

    /**
     * Cancels both timers first, chiefly the 2-second fallback, so only the advert countdown can
     * navigate while the advert is on screen.
     */
    private void startAdCountdown() {
        // 取消所有定时器
        cancelTimers(0);

        // 启动广告页倒计时
        CommonUtils.countdown(3, TimeUnit.SECONDS)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        countdownDisposable = disposable;
                    }

                    @Override
                    public void onNext(Integer integer) {
                        LogUtil.logWarning(logTag, "integer 第二  " + integer);
                        if (!isFinishing()) {
                            // Each emitted value is shown as "<value> 跳过"; the guard skips updates
                            // once the activity is finishing.
                            jumpText.setText(integer + " 跳过");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isFinishing()) {
                            // An error leaves the splash just as completion does.
                            goToNextPage(); // 如果发生错误直接跳转页面
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isFinishing()) {
                            goToNextPage(); // 倒计时完成后跳转到下一页面
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes any live timer, so no countdown callback runs after destruction.
        cancelTimers(0);
        InputMethodLeakFixer.fixInputMethodLeak(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the splash cannot be left with it; other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 禁止返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 取消定时器
     *
     * @param timerId 定时器标识：0-全部 1-启动定时器 2-广告页定时器
     */
    private void cancelTimers(int timerId) {
        // Ids other than 0, 1 and 2 do nothing.
        switch (timerId) {
            case 0:
                if (startTimerDisposable != null && !startTimerDisposable.isDisposed()) {
                    startTimerDisposable.dispose();
                }
                if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                    countdownDisposable.dispose();
                }
                break;

            case 1:
                if (startTimerDisposable != null && !startTimerDisposable.isDisposed()) {
                    startTimerDisposable.dispose();
                }
                break;

            case 2:
                if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                    countdownDisposable.dispose();
                }
                break;
        }
    }

    /**
     * 初始化美洽
     */
    private void initMeiqia(Context context) {
        com.meiqia.core.MQManager.setDebugMode(true);
        MQConfig.init(context, "YOUR_MEIQIA_APP_KEY", new OnInitCallback() {
            @Override
            public void onSuccess(String clientId) {
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
        // The title and back-icon settings are applied right after init is requested.
        configureMeiqiaUi();
    }

    /**
     * Tapping the last four characters of the protocol text opens AgreementActivity with the
     * privacy type and title.
     */
    private class PrivacyPolicySpan extends ClickableSpan {
        @Override
        public void onClick(View v) {
            // 实现隐私政策点击跳转逻辑
            Intent intent = new Intent(SplashActivity.this, AgreementActivity.class);
            intent.putExtra("articleProtocolType", "14");
            intent.putExtra("title", "隐私政策");
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super.updateDrawState is not called, so the default link colour and underline are
            // not applied; only proto_color is set.
            ds.setColor(ContextCompat.getColor(SplashActivity.this, R.color.proto_color));
        }
    }

    /**
     * Tapping the register-title span in the protocol text opens AgreementActivity with the
     * register type and title.
     */
    private class UserAgreementSpan extends ClickableSpan {
        @Override
        public void onClick(View v) {
            // 实现用户协议点击跳转逻辑
            Intent intent = new Intent(SplashActivity.this, AgreementActivity.class);
            intent.putExtra("articleProtocolType", "13");
            intent.putExtra("title", "注册协议");
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // As with the privacy span, only proto_color is applied and no underline is added.
            ds.setColor(ContextCompat.getColor(SplashActivity.this, R.color.proto_color));
        }
    }

}
