/*
 * Lets a signed-in user move their account to a new phone number. The user supplies a code sent to
 * the current number, the new number, and a code sent to that new number. Two 60-second countdowns
 * keep each get-code label unclickable while they run. The header's right button checks the three
 * inputs in order and hands them to the presenter. On success the screen shows a toast, posts an
 * RxBus event and closes. The get-code click handlers depend on the timers that initView creates
 * through initTimers.
 */
package com.galbevex.swy.ui.setting.changetel;

import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class ChangeTelActivity extends BaseActivity<ChangeTelContract.ChangeTelView, ChangeTelPresenter> implements ChangeTelContract.ChangeTelView {
    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.changetel_tv_oldtel)
    TextView tv_oldtel;
    @BindView(R.id.changetel_et_oldcode)
    EditText et_oldcode;
    @BindView(R.id.changetel_et_newtel)
    EditText et_newtel;
    @BindView(R.id.changetel_et_newcode)
    EditText et_newcode;
    @BindView(R.id.changetel_getcode_old)
    TextView tv_getcode_old;
    @BindView(R.id.changetel_getcode_new)
    TextView tv_getcode_new;
    /**
     * Both timers are created once in initTimers, and each one drives the label of its own
     * get-code button.
     */
    private CountDownTimer oldCodeTimer;
    private CountDownTimer newCodeTimer;

    /**
     * These hold the trimmed input text captured when the submit button is pressed, and are then
     * passed to the presenter.
     */
    private String oldSmsCode;
    private String newSmsCode;

    private String newPhone;


    /**
     * Each timer runs for 60000 ms and ticks every 1000 ms. onTick makes the label unclickable and
     * shows the whole seconds left; for example, 42300 ms remaining / 1000 = 42, shown as "42 s".
     * onFinish makes the label clickable again and restores the get-code prompt.
     */
    private void initTimers() {
        oldCodeTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onFinish() {
                tv_getcode_old.setClickable(true);
                tv_getcode_old.setText("获取验证码");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                tv_getcode_old.setClickable(false);
                tv_getcode_old.setText(millisUntilFinished / 1000 + " s");
            }
        };
        newCodeTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onFinish() {
                tv_getcode_new.setClickable(true);
                tv_getcode_new.setText("获取验证码");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                tv_getcode_new.setClickable(false);
                tv_getcode_new.setText(millisUntilFinished / 1000 + " s");
            }
        };
    }

    @Override
    public void onError(ThdException e) {
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void onChangeSuccess(BaseBean baseBean) {
        ToastUtil.showShortSafe("修改成功");
        RxBus.get().post("2", "");
        this.finish();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changetel;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        // Shows the stored number in masked form; the unmasked value from UserManager is what
        // oldCode sends the code to.
        tv_oldtel.setText(ValidateUtils.maskMobile(UserManager.getPhone()));
        initTimers();

    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v -> this.finish());
        // Checks run in this order: old code, then new phone validity, then new code. The first
        // failure stops the submission, so changePhone only receives a complete set of values.
        customhead.setRightClickListener3(v -> {
            oldSmsCode = et_oldcode.getText().toString().trim();
            newSmsCode = et_newcode.getText().toString().trim();
            newPhone = et_newtel.getText().toString().trim();
            if (oldSmsCode.isEmpty()) {
                ToastUtil.showShortSafe("请输入原手机验证码");
                return;
            }
            if (!ValidateUtils.isValidMobileWithToast(newPhone)) {
                return;
            }
            if (newSmsCode.isEmpty()) {
                ToastUtil.showShortSafe("请输入新手机验证码");
                return;
            }
            presenter.changePhone(context, oldSmsCode, newSmsCode, newPhone);
        });
    }


    @OnClick(R.id.changetel_getcode_old)
    public void oldCode() {
        oldCodeTimer.start();
        presenter.sendVerifyCode(context, UserManager.getPhone());
    }

    @OnClick(R.id.changetel_getcode_new)
    public void newCode() {
        newCodeTimer.start();
        if (ValidateUtils.isValidMobileWithToast(et_newtel.getText().toString().trim())) {
            presenter.sendVerifyCode(context, et_newtel.getText().toString().trim());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (oldCodeTimer != null&&newCodeTimer!=null) {
            oldCodeTimer.cancel();
            newCodeTimer.cancel();
        }
    }

    @Override
    protected ChangeTelPresenter createPresenter() {
        return new ChangeTelPresenter();
    }

}
