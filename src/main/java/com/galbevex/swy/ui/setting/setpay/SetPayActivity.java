/*
 * Collects a six-digit payment password in one of two flows and passes it to SetPayPresenter,
 * whose callbacks then drive the screen. initView picks the mode once from the Intent title. Every
 * finished entry from PaymentView goes to onSetInput or onChangeInput, which share firstInput and
 * inputCount to remember the earlier entry. Presenter results clear the pad, reset the counter or
 * close the screen.
 */
package com.galbevex.swy.ui.setting.setpay;

import android.widget.TextView;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.PaymentView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class SetPayActivity extends BaseActivity<SetPayContract.SetPayView, SetPayPresenter> implements SetPayContract.SetPayView {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @BindView(R.id.setpay_payview)
    PaymentView payview;
    @BindView(R.id.setpay_hint)
    TextView tv_hint;
    private String title;
    private boolean isSetMode;
    private String firstInput;
    /**
     * Counts the finished entries in the current attempt. It goes back to 0 whenever the flow must
     * restart from the first entry.
     */
    private int inputCount = 0;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setpay;
    }

    @Override
    protected SetPayPresenter createPresenter() {
        return new SetPayPresenter();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        title = getIntent().getStringExtra("title");
        customhead.setText(title);
        customhead.setLeftClickListener(v -> finish());
        // Any title containing 设置 selects set mode. Every other title, including the one
        // PayPwdActivity sends, selects change mode.
        if (title.contains("设置")) {
            isSetMode = true;
            tv_hint.setText("请输入6位支付密码");
        } else {
            isSetMode = false;
            tv_hint.setText("验证原6位数字支付密码");
        }
        payview.setOnFinishInput((pwd, isSetPwd) -> {
            if (isSetMode) {
                onSetInput(pwd);
            } else {
                onChangeInput(pwd);
            }
        });
    }

    // Set mode: the new password is entered twice and must match before it is submitted
    private void onSetInput(String s) {
        inputCount++;
        if (inputCount >= 2) {
            if (firstInput.equals(s)) {
                // A code extra in the starting Intent marks this as recovery, so the request
                // carries that code instead of being a plain set.
                if (getIntent().hasExtra("code"))
                    presenter.resetPwd(context, getIntent().getStringExtra("code"), s);
                else
                    presenter.setPwd(context, s);
            } else {
                // On a mismatch both entries are dropped: with the counter at 0, the next entry is
                // stored as firstInput again.
                inputCount = 0;
                payview.clear();
                tv_hint.setText("请输入6位支付密码");
                ToastUtil.showShortSafe("两次输入的密码不一致，请重试");
            }
        } else if (inputCount == 1) {
            firstInput = s;
            payview.clear();
            tv_hint.setText("请再次输入，以确认密码");
        }
    }

    // Change mode: the first input is the old password to verify, the second is the new one
    private void onChangeInput(String s) {
        inputCount++;
        if (inputCount >= 2) {
            presenter.changePwd(context, firstInput, s);
        } else if (inputCount == 1) {
            firstInput = s;
            // firstInput keeps the old password so that changePwd can send it together with the
            // new one once onVerifyResult allows a second entry.
            presenter.verifyOldPwd(context, s);
        }
    }


    @Override
    public void onVerifyResult(boolean success, String msg) {
        if (success)
            tv_hint.setText("请输入新的6位支付密码");
        else {
            // Resetting the counter makes the next entry count as the old password again.
            inputCount = 0;
            ToastUtil.showShortSafe(msg);
        }
        payview.clear();
    }

    @Override
    public void onSetPwdResult(boolean success, String msg) {
        if (success) {
            finish();
            UserManager.setPayPasswordStatus(true);
            ToastUtil.showShortSafe("设置成功");
        } else {
            ToastUtil.showShortSafe(msg);
        }
    }

    @Override
    public void onFindPwdResult(boolean success) {
        if (success) {
            finish();
            RxBus.get().post("28", "");
            ToastUtil.showShortSafe("找回支付密码成功");
        } else {
            ToastUtil.showShortSafe("找回支付密码失败");
        }
    }

    @Override
    public void onError(ThdException error) {
        ToastUtil.showShortSafe(error.message);
    }
}
