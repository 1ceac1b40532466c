/*
 * Drives the forgot-password screen, where the user enters a phone number, requests an SMS code,
 * then submits the phone, the code and a new password. Clicks reach code() and sure() through the
 * ViewBinding class. Those methods validate the input and hand it to ForgetPresenter, which
 * reports back through onError and onSuccess. A 60-second CountDownTimer built in initView locks
 * the code button while it runs, so initView must run before code() can be clicked. onDestroy
 * cancels the timer so its ticks stop touching views once the screen is gone.
 */
package com.galbevex.swy.ui.mian.forget;

import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

/**
 * describe :忘记密码
 */
public class ForgetActivity extends BaseActivity<ForgetContract.ForgetView, ForgetPresenter> implements ForgetContract.ForgetView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @BindView(R.id.forget_et_tel)
    EditText et_tel;

    @BindView(R.id.forget_et_code)
    EditText et_code;

    @BindView(R.id.forget_tv_getcode)
    TextView tv_getcode;

    @BindView(R.id.forget_et_pwd)
    EditText et_pwd;

    @BindView(R.id.statusBar)
    Space statusBar;

    /**
     * Created in initView, started on each validated code request and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;//计时器

    private String code = "";

    private String phone = "";

    private String password = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);

        StatusBarUtils.setStatusBarHeight(context, statusBar);

        //获取验证码的时间显示
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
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
        //标题栏
        customhead.setLeftClickListener(v -> finish());
    }

    @Override
    protected ForgetPresenter createPresenter() {
        return new ForgetPresenter();
    }

    //获取验证码
    @OnClick(R.id.forget_tv_getcode)
    public void code() {
        phone = et_tel.getText().toString().trim();

        if (!ValidateUtils.isValidMobileWithToast(phone)) {
            return;
        }

        // The countdown starts as soon as the number passes validation, before the send request is
        // answered.
        countDownTimer.start();

        presenter.sendSmsCode(context, phone);
    }

    //确定
    @OnClick(R.id.forget_tv_sure)
    public void sure() {
        code = et_code.getText().toString().trim();

        phone = et_tel.getText().toString().trim();

        // The password is trimmed and lowercased before validation, so "Abc123" is checked and
        // sent as "abc123".
        password = et_pwd.getText().toString().trim().toLowerCase();

        // Checks run in the order phone, code, password; the first failure shows its toast and
        // returns without sending a request.
        if (!ValidateUtils.isValidMobileWithToast(phone)) {
            return;
        }

        if (code.isEmpty()) {
            ToastUtil.showShortSafe("验证码不能为空");
            return;
        }

        if (!ValidateUtils.isValidPassword(password)) {
            ToastUtil.showShortSafe("请输入6~20位字母和数字组成的密码");
            return;
        }

        presenter.resetPassword(context, phone, code, password);
    }

    @Override
    public void onError(ThdException e) {
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void onSuccess() {
        ToastUtil.showShortSafe("重置密码成功，快来登录吧！");
        // After a successful reset the screen closes and the previous activity shows again.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
