/*
 * Final screen of sign-up, also used for changing a password when started with a true
 * flagSetPassword extra. It collects the user name, invite code and two password entries and
 * passes them to RegisterPresenter. In change mode the user name and invite code are prefilled
 * from UserManager and the invite field is locked. The presenter replies through showData or
 * showUserInfo. Each of these opens AccountActivity with type 0, closes the activities registered
 * as finishing and reconnects RongManager.
 */
package com.galbevex.swy.ui.mian.login;

import android.content.Intent;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.contract.PasswordContract;
import com.galbevex.swy.mvp.presenter.RegisterPresenter;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.setting.AccountActivity;
import com.galbevex.swy.utils.PrefsUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.rong.RongManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册
 */
public class SetPwdActivity extends BaseActivity<PasswordContract.PasswordView, RegisterPresenter> implements PasswordContract.PasswordView {

  @BindView(R.id.customhead)
  CustomHeadLayout customhead;
  @BindView(R.id.setpwd_et_userName)
  EditText et_UserName;
  @BindView(R.id.setpwd_et_incode)
  EditText et_incode;
  @BindView(R.id.setpwd_et_pwd)
  EditText et_pwd;
  @BindView(R.id.setpwd_et_repwd)
  EditText et_repwd;
  /**
   * Hold the values read by the latest tap on confirm; tel, smsCode and the WeChat fields come
   * from extras set by the previous screen.
   */
  private String userName;
  private String inviteCode;
  private String password;
  private String repassword;
  private String tel;
  private String smsCode;
  private String openId;
  private String unionId;
  private String wxName;
  private String wxHead;

  /**
   * 是否修改密码
   */
  private boolean isSetPassword;

  @Override
  public <T> void showData(T t, int mType) {
    // Only type 0 is handled, and its payload must be a Boolean; a false result or any other type
    // does nothing.
    if (mType == 0 && (Boolean) t) {
      Intent intent = new Intent(context, AccountActivity.class);
      intent.putExtra("type", 0);
      startActivity(intent);
      // LoginActivity is closed by class first, then every activity registered through
      // addFinishingActivity, including this one.
      App.getInstance().finishActivityByClass(LoginActivity.class);
      App.getInstance().finishAllFinishingActivities();
      RongManager.reconnect();
    }
  }

  @Override
  public void showUserInfo(UserBean userBean) {
    // Collects the card-user fields under fixed keys, then serializes them as one JSON string in
    // preferences.
    Map<String, Object> user = new HashMap<>();
    user.put("merchant", userBean.getMerchant());
    user.put("token", userBean.cardUserToken);
    user.put("transPWStatus", userBean.getTransPWStatus());
    user.put("userStatus", userBean.getUserStatus());
    user.put("DebitCardNum", userBean.getDebitCardNum());
    user.put("CreditCardNum", userBean.getCreditCardNum());
    //存储h5必要数据
    PrefsUtils.putString("USER_H5_KEY", GsonUtils.toJson(user));

    // The full user is saved after the h5 data is written; unlike showData, this path does not
    // close LoginActivity by class.
    UserManager.saveUser(userBean);
    Intent intent = new Intent(context, AccountActivity.class);
    intent.putExtra("type", 0);
    startActivity(intent);
    App.getInstance().finishAllFinishingActivities();
    RongManager.reconnect();
  }

  @Override
  protected void initView() {
    // Registering here lets finishAllFinishingActivities in either success handler close this
    // screen.
    App.getInstance().addFinishingActivity(this);
    StatusBarUtils.setStatusBar(this);
    // Pan mode shifts the window when the keyboard opens instead of resizing it.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    customhead.setLeftClickListener(v -> finish());
    // The extra defaults to false, so a screen started without it runs the sign-up flow.
    isSetPassword = getIntent().getBooleanExtra("flagSetPassword", false);
    if (isSetPassword) {
      et_incode.setText(UserManager.getInviteUserCode());
      et_incode.setEnabled(false);
      et_UserName.setText(UserManager.getUserName());
    }
  }

  @OnCheckedChanged(R.id.setpwd_show1)
  @SuppressWarnings("unused")
  public void show1(boolean visible) {
    // The checkbox state decides whether the first password field shows its text.
    CommonUtils.setPasswordVisible(et_pwd, visible);

  }

  @OnCheckedChanged(R.id.setpwd_show2)
  @SuppressWarnings("unused")
  public void show2(boolean visible) {
    CommonUtils.setPasswordVisible(et_repwd, visible);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_setpwd;
  }

  /**
   *注册
   */

  @OnClick(R.id.setpwd_sure)
  @SuppressWarnings("unused")
  public void sure() {
    if (isSetPassword) {
      userName = et_UserName.getText().toString().trim();
      // Both passwords are trimmed and lower-cased in the same way, so " Abc123" and "abc123" are
      // sent as the same value.
      password = et_pwd.getText().toString().trim().toLowerCase();
      repassword = et_repwd.getText().toString().trim().toLowerCase();
      // Change mode sends only the user name and the two passwords; the invite code is not read.
      presenter.changePassword(context, userName, password, repassword);
    } else {
      userName = et_UserName.getText().toString().trim();
      inviteCode = et_incode.getText().toString().trim();
      password = et_pwd.getText().toString().trim().toLowerCase();
      repassword = et_repwd.getText().toString().trim().toLowerCase();
      // Phone and SMS code come from the previous screen's intent and are null if those extras
      // were not set.
      tel = getIntent().getStringExtra("tel");
      smsCode = getIntent().getStringExtra("code");

      /*微信授权登录*/
      openId = CommonUtils.getIntentString(this, "openid");
      unionId = CommonUtils.getIntentString(this, "unionid");
      wxName = CommonUtils.getIntentString(this, "wxname");
      wxHead = CommonUtils.getIntentString(this, "wxhead");
      // The invite code is upper-cased on submit, so "ab12" is sent as "AB12".
      presenter.register(context, userName, password, repassword, tel, smsCode, inviteCode.toUpperCase(), openId, unionId, wxName, wxHead);
    }
  }

  @Override
  protected RegisterPresenter createPresenter() {
    return new RegisterPresenter();
  }

  @Override
  public void onError(ThdException e) {
    // Failures are shown only as a short toast with the exception's message.
    ToastUtil.showShortSafe(e.message);
  }

  @Override
  protected boolean useEventBus() {
    return true;
  }

}
