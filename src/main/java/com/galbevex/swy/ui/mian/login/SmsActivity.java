/*
 * Code-entry screen whose flow is chosen by the title extra. With "短信验证" it sends a code to the
 * stored user phone and, once the code is verified, opens SetPayActivity. With "添加银行卡" it sends a
 * code to the tel extra and, once the code is verified, asks the presenter to bind the bank card
 * using the other extras. Any other title sends nothing. A six-character entry triggers
 * verification automatically. An RxBus String event tagged "28" closes the screen.
 */
package com.galbevex.swy.ui.mian.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.contract.LoginContract;
import com.galbevex.swy.mvp.presenter.LoginPresenter;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.setting.setpay.SetPayActivity;
import com.galbevex.swy.utils.OnSingleClickListener;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.ClearEditText;
import com.galbevex.swy.view.CountDownTextView;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class SmsActivity extends BaseActivity<LoginContract.LoginView, LoginPresenter> implements LoginContract.LoginView {

  @BindView(R.id.customhead)
  CustomHeadLayout customhead;
  @BindView(R.id.sms_tel)
  TextView tv_tel;
  @BindView(R.id.sms_getcode)
  CountDownTextView tv_getcode;
  @BindView(R.id.sms_code)
  ClearEditText et_code;
  private String title;
  private String code;
  private String name;
  private String openingBank;
  private String tel;
  private String bankId;
  private String bankNo;

  /**
   * Runs on the main thread for any String posted under this tag; the payload is ignored.
   */
  @Subscribe(tags = {@Tag("28")}, thread = EventThread.MAIN_THREAD)
  public void dis(String event) {
    // The isFinishing check avoids calling finish again on a screen that is already closing.
    if (!isFinishing()) {
      finish();
    }
  }

  @Override
  protected void initListener() {
    customhead.setLeftClickListener(v -> finish());
    //监听短信验证码
    et_code.setTextChangedListener(s -> {
      // Verification runs whenever the text is exactly 6 characters long, so editing back to six
      // characters submits again.
      if (s != null && s.length() == 6) {
        code = s.toString();
        if ("短信验证".equals(title)) {
          presenter.verifySmsCode(context, UserManager.getPhone(), code);
        } else if ("添加银行卡".equals(title)) {
          presenter.verifySmsCode(context, tel, code);
        }
      }
    });
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    StatusBarUtils.setStatusBar(this);
    // The title is both the header text and the flow selector, and it must match one of the two
    // literals exactly.
    title = getIntent().getStringExtra("title");
    customhead.setText(title);

    if ("短信验证".equals(title)) {
      presenter.sendSmsCode(context, "10", UserManager.getPhone());
    } else if ("添加银行卡".equals(title)) {
      tel = getIntent().getStringExtra("tel");
      name = getIntent().getStringExtra("name");
      openingBank = getIntent().getStringExtra("openingBank");
      bankId = getIntent().getStringExtra("bankId");
      bankNo = getIntent().getStringExtra("bankNo");
      // The bank-card flow reads every card field here, because showCodeVerified later needs them
      // for bindBank.
      presenter.sendSmsCode(context, "14", tel);
    }

  }

  @Override
  protected LoginPresenter createPresenter() {
    return new LoginPresenter();
  }

  @Override
  public void onSmsCodeSent(String msg) {
    if ("短信验证".equals(title)) {
      // The shown phone is masked by ValidateUtils, and it comes from UserManager or from the tel
      // extra to match the number the code went to.
      tv_tel.setText("验证码已发送至 " + ValidateUtils.maskMobile(UserManager.getPhone()));
    } else if ("添加银行卡".equals(title)) {
      tv_tel.setText("验证码已发送至 " + ValidateUtils.maskMobile(tel));
    }
    // Counts down 60 000 ms in 1000 ms steps; at 59 500 ms left the label reads "59 s", and the
    // button stays unclickable until onFinish restores it.
    tv_getcode.setStart(context, 60 * 1000, 1000, new CountDownTextView.CountDownListener() {
      @Override
      public void onTick(long millisUntilFinished) {
        tv_getcode.setClickable(false);
        tv_getcode.setText(millisUntilFinished / 1000 + " s");
      }

      @Override
      public void onFinish() {
        tv_getcode.setClickable(true);
        tv_getcode.setText("获取验证码");
      }
    });

    // The resend handler is attached only after a send succeeds, and a new one is attached on each
    // success.
    tv_getcode.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View view) {
        if ("短信验证".equals(title)) {
          presenter.sendSmsCode(context, "10", UserManager.getPhone());
        } else if ("添加银行卡".equals(title)) {
          presenter.sendSmsCode(context, "11", tel);
        }
      }
    });
  }

  @Override
  public void showCodeVerified(boolean verified) {
    if (verified) {
      if ("短信验证".equals(title)) {
        Intent intent = new Intent(context, SetPayActivity.class);
        intent.putExtra("title", "设置支付密码");
        // The verified code is passed on to SetPayActivity with the payment-password title.
        intent.putExtra("code", code);
        startActivity(intent);
      } else if ("添加银行卡".equals(title)) {
        presenter.bindBank(context, name, openingBank, tel, code, bankId, bankNo);
      }
    } else {
      // A false result only shows a toast; the entered code stays in the field.
      ToastUtil.showShortSafe("验证码错误");
    }
  }

  /**
   * Left empty because this screen takes its results through onSmsCodeSent and showCodeVerified.
   */
  @Override
  public <T> void showData(T t, int mType) {

  }

  @Override
  public void showUserInfo(UserBean userBean) {

  }

  @Override
  public void onError(ThdException e) {
    ToastUtil.showShortSafe(e.message);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_sms;
  }

  @Override
  protected boolean useEventBus() {
    return true;
  }

}
