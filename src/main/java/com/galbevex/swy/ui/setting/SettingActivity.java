/*
 * Runs the settings screen: it shows cache size, version and user details, opens the account,
 * address and pay-password screens, clears caches and logs out. User info is reloaded through the
 * presenter on every resume; showUserInfo saves and shows the result, and onError falls back to
 * the cached user. On the "swy" channel or in debuggable builds the screen also offers environment
 * buttons. These store a code in preferences, log out, and end the process after a delay so the
 * user restarts the app. Other builds hide that section.
 */
package com.galbevex.swy.ui.setting;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.contract.UserCenterContract;
import com.galbevex.swy.mvp.presenter.MinePresenter;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.mine.address.AddressActivity;
import com.galbevex.swy.ui.setting.setpay.PayPwdActivity;
import com.galbevex.swy.ui.setting.setpay.SetPayActivity;
import com.galbevex.swy.utils.AppUtils;
import com.galbevex.swy.utils.CacheManager;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DataCleaner;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.PrefsUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity<UserCenterContract.UserCenterView, MinePresenter> implements UserCenterContract.UserCenterView {

    /**
     * A static handle to the screen, set in initView and cleared in onDestroy.
     */
    public static SettingActivity instance;

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.setting_userimg)
    RoundedImageView iv_userimg;
    @BindView(R.id.setting_username)
    TextView tv_name;
    @BindView(R.id.setting_usertel)
    TextView tv_tel;
    @BindView(R.id.setting_versionNum)
    TextView tv_versionNum;
    @BindView(R.id.setting_cache)
    TextView tv_cache;
    @BindView(R.id.setting_channel)
    TextView tv_channel;

    /**
     * 关于我们页面
     */
    @OnClick(R.id.setting_about)
    public void about() {
    }

    @OnClick(2131298405)
    public void account() {
        // The account screen opens only through startActivityIfLogin.
        CommonUtils.startActivityIfLogin(context, AccountActivity.class);
    }

    @OnClick(R.id.setting_accountsafe)
    public void accountSafe() {
        Intent intent = new Intent(context, AccountSafeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.setting_address)
    public void address() {
        Intent intent = new Intent(context, AddressActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.setting_channel)
    public void channel() {
        // The channel and package name are shown only when checkRapidClick(5) returns true.
        if (CommonUtils.checkRapidClick(5))
            tv_channel.setText("当前渠道：" + CommonUtils.appName + "\n" + "当前包名: " + getPackageName());
    }

    /**
     * 清除所有的缓存
     */
    @OnClick(R.id.setting_clear)
    public void clearCache() {
        // The cache label doubles as state: "0.0M" means already cleared, so a repeat tap clears
        // nothing and shows no toast.
        if (!tv_cache.getText().toString().equals("0.0M")) {
            CacheManager.getInstance().clearCache(context);
            DataCleaner.clearAllCache(context);
            tv_cache.setText("0.0M");
            ToastUtil.showShort("缓存已清除");
        }
    }

    @OnClick(R.id.setting_exit)
    public void exit() {
        UserManager.logout();
        finish();
    }

    @Override
    protected int getLayoutId() {
        return com.galbevex.swy.R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        instance = this;
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(view -> finish());
        tv_cache.setText(DataCleaner.getTotalCacheSize(context));
        tv_versionNum.setText(AppUtils.getVersionName(context));
        initEnvironmentSwitch();
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (instance != null)
            instance = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means edits made in sub-screens appear when the user returns;
        // the results arrive in showUserInfo or onError.
        presenter.loadUserInfo(context);
    }

    @Override
    public void onError(ThdException e) {
        // On a load failure the cached user, if there is one, is shown instead. That path saves it
        // again and calls syncUserFlags.
        if (UserManager.getCurrentUser() != null)
            showUserInfo(UserManager.getCurrentUser());
    }

    @Override
    public <T> void showData(T data, int path) {

    }

    @OnClick(R.id.setting_paypwd)
    public void setPay() {
        // With a pay password already set, the change screen opens; otherwise the set screen opens
        // with a title extra.
        if (UserManager.isPayPasswordSet()) {
            startActivity(new Intent(context, PayPwdActivity.class));
        } else {
            Intent intent = new Intent(context, SetPayActivity.class);
            intent.putExtra("title", "设置支付密码");
            startActivity(intent);
        }
    }

    // Environment switching is only offered on the "swy" channel or in debuggable builds
    private void initEnvironmentSwitch() {
        if ("swy".equals(AppUtils.getChannel(context)) || AppUtils.isDebuggable(context)) {
            findViewById(R.id.setting_online).setOnClickListener(view -> {
                // The current base address is taken from CommonUtils.apiUrl.
                if (CommonUtils.apiUrl.equals("https://live.example/")){
                    Toast.makeText(context, "当前已是线上环境" + "https://live.example/",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each preset button only shows a toast when its address already equals
                // CommonUtils.apiUrl. Otherwise it passes its code to switchEnvironment: 3 here, 2
                // for preview, 0 for local and 1 for test.
                switchEnvironment(3);
            });
            findViewById(R.id.setting_pretest).setOnClickListener(view -> {
                if (CommonUtils.apiUrl.equals("https://preview.example/")){
                    Toast.makeText(context, "当前已是预发环境" + "https://preview.example/",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                switchEnvironment(2);
            });
            findViewById(R.id.setting_dev).setOnClickListener(view -> {
                if (CommonUtils.apiUrl.equals("http://local.example/")){
                    Toast.makeText(context, "当前已是本地环境" + "http://local.example/",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                switchEnvironment(0);
            });
            findViewById(R.id.setting_auto).setOnClickListener(view -> {
                View layout = LayoutInflater.from(context).inflate(R.layout.dialog_inputbox, null);
                TextView sendText = (TextView) layout.findViewById(R.id.inputbox_send);
                EditText text = (EditText) layout.findViewById(R.id.inputbox_edit);
                text.setHint("输入修改的域名地址");
                // The last saved auto_url is pre-filled, including the trailing slash that was
                // added when it was saved.
                text.setText(PrefsUtils.getString("auto_url",""));
                sendText.setText("修改");
                sendText.setOnClickListener(v -> {
                    String domain = text.getText().toString();
                    // Only a valid domain is stored, with "/" appended, before switching with code
                    // 4. On bad input the dialog stays open and a toast is shown.
                    if (isValidDomain(domain)) {
                        PrefsUtils.putString("auto_url",domain+"/");
                        switchEnvironment(4);
                    } else {
                        ToastUtil.showShortSafe("输入有误");
                    }
                });
                new ChoiceDialog(context, layout).show();
            });
            findViewById(R.id.setting_test).setOnClickListener(view -> {
                if (CommonUtils.apiUrl.equals("http://qa.example/")){
                    Toast.makeText(
                            context, "当前已是测试环境" + "http://qa.example/",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                switchEnvironment(1);
            });
        } else {
            findViewById(R.id.setting_changeurl).setVisibility(View.GONE);
        }
    }

    public static boolean isValidDomain(String domain) {
        String pattern = "^((http|https)://)(|\\.)[^.]*?\\.(com|cn|net|org|biz|info|cc|tv)$";
        Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(domain);
        // Because the pattern is anchored with ^ and $, find checks the whole string, so a
        // trailing "/" makes the match fail.
        return m.find();
    }

    @Override
    public void showUserInfo(UserBean bean) {
        // Null beans are ignored; otherwise the bean replaces the cached user before it is
        // displayed.
        if (bean != null) {
            UserManager.saveUser(bean);
            GlideImageUtils.loadImageWithPlaceholder(iv_userimg, bean.headImg, R.drawable.default_user_head);
            tv_tel.setText("用户名:" + bean.userName);
            // An empty nickname falls back to the user name.
            if (TextUtils.isEmpty(bean.nickname))
                tv_name.setText(bean.userName);
            else
                tv_name.setText(bean.nickname);
            presenter.syncUserFlags(context);
        }
    }
    /**
     * The code is only stored in preferences here; the running process keeps its current address
     * until it is killed. Logout happens at once, and the shutdown follows after 1588 ms.
     */
    private void switchEnvironment(int environment) {
        PrefsUtils.putInt("app_url_change", environment);
        UserManager.logout();
        ToastUtil.showLongSafe("环境切换成功，请勿操作APP，2s后将自动关闭应用，请自行重启APP");
        // Handler() uses the calling thread's looper, which is the main thread for a click, so the
        // delayed shutdown runs there.
        new Handler().postDelayed(() -> {
            App.getInstance().finishAllActivities();
            try {
                android.os.Process.killProcess(android.os.Process.myPid());
                // System.exit is reached only if killProcess has not already ended the process.
                System.exit(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 1588);
    }
}
