/*
 * Runs the SMS verification-code screen, and the title intent extra picks the branch at each step.
 * initData reads the extras, then initView2 either requests a code or starts the resend countdown,
 * and starts clipboard and SMS listeners that can prefill the PhoneCode view. When all digits are
 * in, onInputComplete calls the presenter, whose callbacks (onSmsCodeSent, showCodeVerified,
 * showUserInfo, onError) open the next screen or save the user. An RxBus post on tag "28" closes
 * the screen.
 */
package com.galbevex.swy.ui.mian.login;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.contract.LoginContract;
import com.galbevex.swy.mvp.presenter.LoginPresenter;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.setting.setpay.SetPayActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.OnSingleClickListener;
import com.galbevex.swy.utils.PrefsUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.utils.sms.SmsBroadcastReceiver;
import com.galbevex.swy.view.CountDownTextView;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.PhoneCode;
import com.galbevex.swy.wheel.rong.RongManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.HashMap;
import java.util.Map;

public class VerCodeActivity extends BaseActivity<LoginContract.LoginView, LoginPresenter> implements LoginContract.LoginView, PhoneCode.OnInputCompleteListener {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.vercode_tel)
    TextView tv_tel;
    @BindView(R.id.vercode_get)
    CountDownTextView tv_getcode;
    @BindView(R.id.vercode_phonecode)
    PhoneCode phoneCode;
    private String tel;
    private String code;
    private String title;
    /**
     * Only read in showCodeVerified's "绑定手机号" branch, where it chooses between SetPwdActivity and
     * loginWithThirdParty.
     */
    private boolean isNew; // 第三方是否是新用户：true-是
    private String openid;
    private String unionid;
    private String wxName;
    private String wxHead;

    /**
     * Holds the code extracted from the last clipboard change; it is applied in onResume, not when
     * the clipboard changes.
     */
    private String clipboardCode;
    /**
     * Set on every clipboard change that has text, even if no code was extracted, and reset after
     * one use in onResume.
     */
    private boolean hasClipboardCode = false; // 粘贴板内是否存在验证码
    /**
     * Package-private so SmsReceiverRegistrar can assign it; it stays null until SMS permission is
     * granted.
     */
    SmsBroadcastReceiver smsReceiver;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registering here lets showUserInfo's finishAllFinishingActivities close this screen
        // along with the others.
        App.getInstance().addFinishingActivity(this);
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());
        tel = CommonUtils.getIntentString(this, "tel");
        openid = CommonUtils.getIntentString(this, "openid");
        unionid = CommonUtils.getIntentString(this, "unionid");
        wxName = CommonUtils.getIntentString(this, "wxname");
        wxHead = CommonUtils.getIntentString(this, "wxhead");
        // title is compared with equals in initView2, the resend click, onInputComplete and
        // showCodeVerified, so this extra must be present.
        title = CommonUtils.getIntentString(this, "title");
        isNew = getIntent().getBooleanExtra("isNew", false);
        // Must run after the extras are read, because initView2 uses title and tel at once.
        initView2();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    private void startCountDown() {
        // Counts down 60 s in 1 s ticks; with l = 59000, onTick shows "59" in the coloured span,
        // and the view stays unclickable until onFinish.
        tv_getcode.setStart(context, 60000L, 1000L, new CountDownTextView.CountDownListener() {
            @Override
            public void onTick(long l) {
                tv_getcode.setClickable(false);
                tv_getcode.setTextColor(getResources().getColor(R.color.color_999));
                long i = l / 1000;
                tv_getcode.setText(CommonUtils.htmlWrap(String.valueOf(i), "验证码已发送(", ")s 可能会有延迟，请耐心等待", "#36B391"));
            }

            @Override
            public void onFinish() {
                tv_getcode.setClickable(true);
                tv_getcode.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv_getcode.setText("重新发送验证码");
            }
        });
        tv_getcode.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A resend uses the same type as the first request in initView2: "10" for "短信验证",
                // "2" for any other title.
                if (title.equals("短信验证")) {
                    presenter.sendSmsCode(context, "10", tel);
                } else {
                    presenter.sendSmsCode(context, "2", tel);
                }
            }
        });
    }

    private void registerSmsReceiver() {

        // Asks for READ_SMS and RECEIVE_SMS at runtime. Only when they are granted does
        // SmsReceiverRegistrar run on the UI thread. Denial does nothing, so smsReceiver stays
        // null and only clipboard prefill is left.
        com.yanzhenjie.permission.AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS)
                .onGranted(data -> ((Activity) context).runOnUiThread(new SmsReceiverRegistrar(this)))
                .onDenied(data -> {
                })
                .start();
    }

    /**
     * 获取剪切板数据
     * */
    private void listenClipboard() {
        // 自动读取验证码
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 监听剪切板变化
        clipboardManager.addPrimaryClipChangedListener(new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                // Only the first clip item's text is used; clips with no items or no text leave
                // both fields unchanged.
                String res = "";
                ClipData clipData = clipboardManager.getPrimaryClip();
                if (clipData != null && clipData.getItemCount() > 0) {
                    CharSequence text = clipData.getItemAt(0).getText();
                    if (text != null) {
                        res = text.toString();
                        // The result may be empty; onResume checks that before pasting.
                        clipboardCode = ValidateUtils.extractSixDigitCode(res);
                        hasClipboardCode = true;
                    }
                }
            }
        });
    }

    private void initView2() {

        customhead.setText(title);
        // The number is shown masked behind a fixed +86 prefix.
        tv_tel.setText("验证码已发送至 +86 " + ValidateUtils.maskMobile(tel));
        // Makes onInputComplete fire once the PhoneCode view is full.
        phoneCode.setOnInputComplete(this);

        // "短信验证" requests a code here and starts the countdown only in onSmsCodeSent. Other titles
        // start the countdown at once without a request.
        if (title.equals("短信验证")) {
            presenter.sendSmsCode(context, "10", tel);
        } else {
            startCountDown();
        }

        // Both listeners start on every title, whichever branch ran above.
        listenClipboard();
        registerSmsReceiver();
    }

    /**
     * Any post on tag "28" closes this screen, whatever the message; the isFinishing check avoids
     * finishing twice.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("28"))
    public void dis(String msg){
        if(!isFinishing()) finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when permission was denied or not yet granted. Unregistering a receiver that was
        // never registered would throw IllegalArgumentException.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);//反注册短信监听器
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Pastes a clipboard code only once per clipboard change and only when one was extracted,
        // so a clip without a code never clears what the user typed.
        if (!ValidateUtils.isEmptyValue(clipboardCode) && hasClipboardCode) {
            phoneCode.clear();
            phoneCode.setCode(clipboardCode);
            hasClipboardCode = false;
        }
    }

    @OnClick(R.id.login_sure)
    public void login() {
    }

    @Override
    public void onInputComplete() {
        // Kept in a field because showCodeVerified passes it on to SetPwdActivity, SetPayActivity
        // or loginWithThirdParty.
        code = phoneCode.getPhoneCode();
        // "登录" submits through register with type 2 and an empty string; every other title
        // verifies the code through verifySmsCode.
        if (title.equals("登录")) {
            presenter.register(context, 2, "", tel, code);
        } else {
            presenter.verifySmsCode(context, tel, code);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vercode;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onSmsCodeSent(String msg) {

        // On the "短信验证" path this is where the countdown first starts, so it runs only after the
        // presenter reports the code as sent; every resend also restarts it.
        startCountDown();
    }

    @Override
    public void showCodeVerified(boolean verified) {
        // "注册" always goes to SetPwdActivity with the phone, code and third-party extras. "绑定手机号"
        // does the same for new users and logs existing users in with loginWithThirdParty. Every
        // other title opens SetPayActivity with the code.
        if (verified) {
            if (title.equals("注册")) {
                Intent intent = new Intent(context, SetPwdActivity.class);
                intent.putExtra("tel", tel);
                intent.putExtra("code", code);
                intent.putExtra("openid", openid);
                intent.putExtra("unionid", unionid);
                intent.putExtra("wxname", wxName);
                intent.putExtra("wxhead", wxHead);
                startActivity(intent);
            } else if (title.equals("绑定手机号")) {
                if (isNew) {
                    Intent intent = new Intent(context, SetPwdActivity.class);
                    intent.putExtra("tel", tel);
                    intent.putExtra("code", code);
                    intent.putExtra("openid", openid);
                    intent.putExtra("unionid", unionid);
                    intent.putExtra("wxname", wxName);
                    intent.putExtra("wxhead", wxHead);
                    startActivity(intent);
                } else presenter.loginWithThirdParty(context, tel, code, openid, unionid, wxName, wxHead);
            } else {
                Intent intent = new Intent(context, SetPayActivity.class);
                intent.putExtra("title", "设置支付密码");
                intent.putExtra("code", code);
                startActivity(intent);
            }

        } else {
            // A code that fails verification only shows a toast; the entered digits are not
            // cleared here.
            ToastUtil.showShortSafe("验证码错误");
        }
    }

    @Override
    public void showUserInfo(UserBean userBean) {

        // 保存H5登录的身份信息
        Map<String, Object> map = new HashMap<>();
        // These user fields are saved as one JSON string under USER_H5_KEY, before the full user
        // is saved through UserManager.
        map.put("merchant", userBean.getMerchant());
        map.put("token", userBean.cardUserToken);
        map.put("transPWStatus", userBean.getTransPWStatus());
        map.put("userStatus", userBean.getUserStatus());
        map.put("DebitCardNum", userBean.getDebitCardNum());
        map.put("CreditCardNum", userBean.getCreditCardNum());
        String userCardInfo = GsonUtils.toJson(map);
        PrefsUtils.putString("USER_H5_KEY", userCardInfo);
        UserManager.saveUser(userBean);
        // When flagSetPassword is false, it posts "2" and "27_9" with empty payloads, closes every
        // activity registered as finishing (this one included) and reconnects RongManager. When it
        // is true, it opens SetPwdActivity with the flag instead.
        if (!userBean.flagSetPassword) {
            RxBus.get().post("2", "");
            RxBus.get().post("27_9", "");
            App.getInstance().finishAllFinishingActivities();
            RongManager.reconnect();
        } else {
            // 跳到设置密码
            Intent intent = new Intent(context, SetPwdActivity.class);
            intent.putExtra("flagSetPassword", userBean.flagSetPassword);
            startActivity(intent);
        }
    }

    @Override
    public void onError(ThdException thdException) {
        // Shows the exception's message and leaves the screen and its input as they are.
        ToastUtil.showShortSafe(thdException.message);
    }

    @Override
    public <T> void showData(T data, int type) {

    }
}
