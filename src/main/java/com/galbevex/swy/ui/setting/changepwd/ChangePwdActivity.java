/*
 * Changes the login password with an SMS code sent to the signed-in user's phone, reusing
 * ForgetPresenter and its view contract. initView reads and masks the phone and builds a 60-second
 * countdown for the send button. code() starts the countdown and asks for the SMS; sure() checks
 * phone, code and password, then calls resetPassword. onSuccess shows a toast and closes the
 * screen, and onDestroy cancels the timer.
 */
package com.galbevex.swy.ui.setting.changepwd;

import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.ui.mian.forget.ForgetContract;
import com.galbevex.swy.ui.mian.forget.ForgetPresenter;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

/**
 * describe :修改密码，用当前账号手机号的验证码设置新的登录密码
 */
public class ChangePwdActivity extends BaseActivity<ForgetContract.ForgetView, ForgetPresenter> implements ForgetContract.ForgetView {

    CustomHeadLayout customhead;

    TextView tv_tel;

    EditText et_code;

    TextView tv_getcode;

    EditText et_pwd;

    private CountDownTimer countDownTimer;//计时器

    /**
     * Starts empty and is replaced in initView; code() and sure() use this value, never user
     * input.
     */
    private String phone = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changepwd;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        customhead = findViewById(R.id.customhead);
        tv_tel = findViewById(R.id.changepwd_tv_tel);
        et_code = findViewById(R.id.changepwd_et_code);
        tv_getcode = findViewById(R.id.changepwd_tv_getcode);
        et_pwd = findViewById(R.id.changepwd_et_pwd);
        phone = UserManager.getPhone();
        // Shows a masked form of the number; the full number stays in phone for the requests.
        tv_tel.setText(ValidateUtils.maskMobile(phone));

        //获取验证码的时间显示
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Click disabled on every tick, so taps during the countdown do nothing until
                // onFinish turns it back on.
                tv_getcode.setClickable(false);
                tv_getcode.setText(millisUntilFinished / 1000 + " s");
            }

            @Override
            public void onFinish() {
                tv_getcode.setClickable(true);
                tv_getcode.setText("发送验证码");
            }
        };
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v -> finish());
        tv_getcode.setOnClickListener(v -> code());
        findViewById(R.id.changepwd_tv_sure).setOnClickListener(v -> sure());
    }

    @Override
    protected ForgetPresenter createPresenter() {
        return new ForgetPresenter();
    }

    //获取验证码
    public void code() {
        if (!ValidateUtils.isValidMobileWithToast(phone)) {
            return;
        }

        // Started before the request, and onError does not stop it, so a failed send still leaves
        // the button locked for the full 60 s.
        countDownTimer.start();

        presenter.sendSmsCode(context, phone);
    }

    //确定
    public void sure() {
        String code = et_code.getText().toString().trim();

        // Trimmed and lower-cased before checking and sending, so "Abc123" is submitted as
        // "abc123".
        String password = et_pwd.getText().toString().trim().toLowerCase();

        // The stored phone is checked again because it may be empty or not a valid mobile number.
        if (!ValidateUtils.isValidMobileWithToast(phone)) {
            return;
        }

        if (code.isEmpty()) {
            ToastUtil.showShortSafe("验证码不能为空");
            return;
        }

        // Checked after the lower-casing, so the lower-cased text is what must pass.
        if (!ValidateUtils.isValidPassword(password)) {
            ToastUtil.showShortSafe("请输入6~20位字母和数字组成的密码");
            return;
        }

        // The result arrives through onSuccess or onError.
        presenter.resetPassword(context, phone, code, password);
    }

    @Override
    public void onError(ThdException e) {
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void onSuccess() {
        ToastUtil.showShortSafe("修改密码成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so no more ticks touch views of a destroyed screen; the null check covers a
        // destroy before initView ran.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
