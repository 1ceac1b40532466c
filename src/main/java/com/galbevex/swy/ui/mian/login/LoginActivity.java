/*
 * Runs a login screen that switches one form between password login and SMS-code login, and hands
 * the network calls to LoginPresenter, whose replies come back through the LoginView callbacks. On
 * start it loads two protocol titles as a chain: the type 13 request starts in initView and the
 * type 14 request goes out from showData, so both agreement links get text only after both
 * replies. The confirm button either logs in with an account or mobile number plus a password, or
 * checks the number, requests an SMS code and opens VerCodeActivity from onSmsCodeSent. Successful
 * logins save the user through UserManager, post RxBus events "2" and "27_9", reconnect
 * RongManager and finish.
 */
package com.galbevex.swy.ui.mian.login;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.HintDialog;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.contract.LoginContract;
import com.galbevex.swy.mvp.presenter.LoginPresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.ProtocolBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.mian.AgreementActivity;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.ui.mian.forget.ForgetActivity;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.PayUtils;
import com.galbevex.swy.utils.PrefsUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.rong.RongManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity<LoginContract.LoginView, LoginPresenter> implements LoginContract.LoginView {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @BindView(R.id.login_tel)
    EditText et_tel;  //手机号，验证码输入框
    @BindView(R.id.login_pwd)
    EditText et_pwd;  //密码输入框

    @BindView(R.id.login_sure)
    TextView tv_sure; //下一步，登录，注册   按钮

    @BindView(R.id.login_pwd_lg)
    TextView tv_pwd_lg;  //密码登录 按钮
    @BindView(R.id.login_code_lg)
    TextView tv_code_lg; //验证码登录 按钮
    @BindView(R.id.login_relative_pwd)
    RelativeLayout relative_pwd;   //密码输入框（密码输入框也许隐藏，隐藏后只剩下手机号 + 验证码）

    @BindView(R.id.login_agree_box)
    CheckBox agreeBox; //是否同意  协议

    @BindView(R.id.login_agreement)
    TextView tv_agreement;  //登录协议读取后展示
    @BindView(R.id.registProtocol)
    TextView tv_registProtocol;  //注册协议读取后展示
    /**
     * onSmsCodeSent reads tel again when it opens the code screen, so tel must hold the number the
     * code was requested for.
     */
    private String tel;
    /**
     * Trimmed, lowercased copy of the password field, written only when codeAndLogin takes the
     * password path.
     */
    private String pwd;

    private PayUtils payUtils;
    /**
     * Title of the type 13 protocol. While it is still empty, showData treats the next protocol
     * reply as this title rather than the register title, so it also marks which of the two
     * chained requests has answered.
     */
    private String agreementTitle;
    /**
     * Title of the type 14 protocol, set only once agreementTitle is non-empty; onViewClicked
     * passes it as it stands, so it is null if that link is tapped before the second reply.
     */
    private String registerTitle;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_login;
    }

    /**
     * Sets up the screen and sends only the first protocol request; the second one is sent from
     * showData after the type 13 title arrives.
     */
    @Override
    protected void initView() {
        App.getInstance().addFinishingActivity(this);
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(view -> finish());

        ///////获取   用户协议、注册条款
        presenter.loadProtocol(context, "13", "1");

    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }


    /**
     * Bound to the show-password checkbox; visible is its new checked state, passed to CommonUtils
     * to toggle the masking of et_pwd.
     */
    @OnCheckedChanged({R.id.login_showpwd})
    public void show(boolean visible) {
        CommonUtils.setPasswordVisible(et_pwd, visible);
    }

    /**
     * 验证码登录
     */
    @OnClick(R.id.login_code_lg)
    public void codelg() {
        // Code mode hides the password row and swaps the two mode links. tv_sure's text also acts
        // as the mode flag, because codeAndLogin treats any text other than 登录 as code mode.
        tv_pwd_lg.setVisibility(View.VISIBLE);
        relative_pwd.setVisibility(View.GONE);
        tv_code_lg.setVisibility(View.GONE);

        et_tel.setHint("请输入手机号");
        et_tel.setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces the whole filter array, so switching modes back and forth never
        // stacks length limits; code mode caps input at 11 characters.
        et_tel.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        tv_sure.setText("下一步");
    }

    /**
     * 密码登录
     */
    @OnClick(R.id.login_pwd_lg)
    public void pwdlg() {
        tv_code_lg.setVisibility(View.VISIBLE);
        relative_pwd.setVisibility(View.VISIBLE);
        tv_pwd_lg.setVisibility(View.GONE);

        et_tel.setHint("请输入用户名/手机号");
        et_tel.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // Password mode accepts a user name as well as a number, so the digits-only keyboard is
        // dropped and the cap rises to 25 characters.
        et_tel.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});

        // This exact text is what codeAndLogin compares against to choose password login.
        tv_sure.setText("登录");
    }

    /**
     * 忘记密码
     */
    @OnClick(R.id.login_forget)
    public void forget() {
        // Opens the reset-password screen only when ClickThrottle.isClickAllowed() returns true.
        if (ClickThrottle.isClickAllowed()) {
            Intent intent = new Intent(context, ForgetActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 注册
     */
    @OnClick(R.id.login_register)
    public void register() {
        // Registration opens without a ClickThrottle check, unlike the other buttons.
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    /**
     * 微信登录
     */
    @OnClick(R.id.login_weixin)
    public void weixin() {
        if (ClickThrottle.isClickAllowed()) {
            // WeChat login requires the agreement box to be ticked, just like the confirm button.
            if (!agreeBox.isChecked()) {
                ToastUtil.showShort("请阅读并同意《注册协议》和《隐私注册》");
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            // Builds a WeChat SendAuth request for the snsapi_userinfo scope; state is an opaque
            // value that WeChat returns with its response.
            req.state = "wechat_login";
            api.sendReq(req);
        }
    }


    /**
     * Sends only the openid to the server and routes on the reply's code. Code "0" either opens
     * BindTelActivity for a new user, carrying all four WeChat values, or saves the returned user
     * and enters MainActivity. Code "480" shows a hint dialog. Any other code, a JSON error or a
     * network failure finishes the screen.
     */
    private void loginWithWechat(final String openid, final String unionid, final String wxname, final String wxhead) {
        Map<String, Object> user = new HashMap();
        user.put("openid", openid);
        RetrofitManager.getInstance().createService().weChatLogin(user)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<JsonElement>(presenter, context, "登录中 . . .") {
                    @Override
                    protected void onSuccess(JsonElement t) {
                        try {
                            // The body is reparsed with org.json so code, data and msg can be read
                            // as strings. getString throws if any of the three keys is missing,
                            // which lands in the catch and closes the screen.
                            JSONObject jsonObject = new JSONObject(t.toString());
                            String code = jsonObject.getString("code");
                            String userData = jsonObject.getString("data");
                            String message = jsonObject.getString("msg");
                            if ("0".equals(code)) {
                                boolean isNew = false;
                                JSONObject object = new JSONObject(userData);
                                // isNew defaults to false, so a reply without that key takes the
                                // existing-user path.
                                if (object.has("isNew")) {
                                    isNew = object.getBoolean("isNew");
                                }
                                if (isNew) {
                                    Intent intent = new Intent(LoginActivity.this, BindTelActivity.class);
                                    intent.putExtra("openid", openid);
                                    intent.putExtra("unionid", unionid);
                                    intent.putExtra("wxname", wxname);
                                    intent.putExtra("wxhead", wxhead);
                                    startActivity(intent);
                                } else {
                                    // The data string is parsed into UserBean and saved before
                                    // MainActivity starts; the same two RxBus events as in
                                    // showUserInfo follow.
                                    UserManager.saveUser(GsonUtils.fromJson(userData,UserBean.class));
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    RxBus.get().post("2", "");
                                    RxBus.get().post("27_9", "");

                                    RongManager.reconnect();
                                }
                                // Both the new-user branch and the existing-user branch close this
                                // screen.
                                finish();
                            } else if ("480".equals(code)) {
                                // A 480 reply carries text and phone inside data; both go to
                                // htmlWithColor with color #03C8AE to build the dialog message.
                                String text = new JSONObject(userData).getString("text");
                                String phone = new JSONObject(userData).getString("phone");
                                // The dialog's buttons are hidden, and the callback acts only when
                                // isConfirm is true, dismissing the dialog and then closing the
                                // screen.
                                HintDialog.getInstance(context, R.style.BaseDialog, CommonUtils.htmlWithColor(text, phone, "#03C8AE"), (dialog, isConfirm) -> {
                                    if (isConfirm) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                }).hideButtons().show();
                            } else {
                                // Other codes close the screen first and then toast the server's
                                // msg.
                                finish();
                                ToastUtil.showShortSafe(message);
                            }
                        } catch (JSONException e) {
                            finish();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        ToastUtil.showShortSafe(e.message);
                        finish();
                    }
                });
    }

    /**
     * 支付宝登录
     */
    @OnClick(R.id.login_ali)
    public void alipay() {

    }

    @OnClick(R.id.login_sure)
    public void codeAndLogin() {
        // Throttled like the other actions. If the agreement box is unticked, it hides the soft
        // keyboard (only if a decor view exists yet), shows the toast and stops.
        if (ClickThrottle.isClickAllowed()) {
            if (!agreeBox.isChecked()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = getWindow().peekDecorView();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                ToastUtil.showShort("请阅读并同意《注册协议》和《隐私注册》");
                return;
            }
            // The button text chooses the path: 登录, set by pwdlg, means password login, and any
            // other text, such as 下一步 from codelg, means code mode.
            if ("登录".contentEquals(tv_sure.getText())) {
                //登录  --  获取手机号，密码
                tel = et_tel.getText().toString().trim();
                // The password is trimmed and lowercased, so "AbC " and "abc" submit the same
                // value.
                pwd = et_pwd.getText().toString().trim().toLowerCase();
                // If ValidateUtils accepts tel as a mobile number, it goes in the phone argument
                // with an empty account; otherwise it goes in the account argument with an empty
                // phone.
                if (ValidateUtils.isValidMobile(tel)) {
                    presenter.register(context, 1, "", tel, pwd);   //手机号登录
                } else {
                    presenter.register(context, 1, tel, "", pwd);
                }
            } else {
                // Code mode first asks whether the number is registered; the reply arrives in
                // showData with type == 1.
                tel = et_tel.getText().toString().trim();
                presenter.checkPhoneRegistered(context, tel);  //验证手机号是否注册
            }
        }
    }

    /**
     * Single callback for several presenter replies, told apart by type. Type 0 hands a string
     * payload to PayUtils with 2, type 1 answers the registration check for code mode, and type 2
     * carries one protocol title.
     */
    @Override
    public <T> void showData(T object, int type) {
        if (type == 0) {
            BaseBean bean = (BaseBean) object;
            payUtils.payAli((String) bean.data, 2);
        } else if (type == 1) {   //手机号已注册则获取验证码
            // data is unboxed as a boolean, so it must be a non-null Boolean. When it is false,
            // the number is read from the field again and an SMS code of kind "1" is requested, so
            // an edit made while the check was running changes the number used. When it is true,
            // only the toast appears.
            if (!(boolean) ((BaseBean) object).data) {
                tel = et_tel.getText().toString().trim();
                presenter.sendSmsCode(context, "1", tel);  //获取验证码
            } else {
                ToastUtil.showShortSafe("手机号暂未注册");
            }
        } else if (type == 2) {  //获取平台将签署的   用户登录协议     用户注册协议
            ProtocolBean bean = (ProtocolBean) object;
            // Protocol replies come one after another. The first, with agreementTitle still empty,
            // stores its title and requests type 14. The second becomes registerTitle and fills
            // both links; for example, titles A and B show as 《A》 and 《B》.
            if (!ValidateUtils.isEmptyValue(bean)) {
                if (!ValidateUtils.isEmptyValue(agreementTitle)) {  //登录协议请求成功 -> 获取注册协议
                    registerTitle = bean.title;
                    tv_agreement.setText("《" + agreementTitle + "》");
                    tv_registProtocol.setText("《" + registerTitle + "》");
                } else {  //获取用户登录协议
                    agreementTitle = bean.title;
                    presenter.loadProtocol(context, "14", "1");
                }
            }
        }
    }

    /**
     * Presenter errors only show their message, and the screen stays open.
     */
    @Override
    public void onError(ThdException e) {
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void showCodeVerified(boolean verified) {

    }

    @Override
    public void onSmsCodeSent(String msg) {
        // msg is not used; the code screen receives whatever tel held after the last type 1 reply.
        Intent intent = new Intent(context, VerCodeActivity.class);
        intent.putExtra("tel", tel);
        intent.putExtra("title", "登录");
        startActivity(intent);
    }

    /**
     * Password-login success. Selected user fields, with cardUserToken stored under "token", are
     * written as JSON under USER_H5_KEY, and the whole bean is saved through UserManager. Events
     * "2" and "27_9" are posted with empty payloads, then the screen finishes before RongManager
     * reconnects.
     */
    @Override
    public void showUserInfo(UserBean userBean) {
        Map<String, Object> user = new HashMap<>();
        user.put("merchant", userBean.getMerchant());
        user.put("token", userBean.cardUserToken);
        user.put("transPWStatus", userBean.getTransPWStatus());
        user.put("userStatus", userBean.getUserStatus());
        user.put("DebitCardNum", userBean.getDebitCardNum());
        user.put("CreditCardNum", userBean.getCreditCardNum());
        PrefsUtils.putString("USER_H5_KEY", GsonUtils.toJson(user));
        UserManager.saveUser(userBean);
        RxBus.get().post("2", "");
        RxBus.get().post("27_9", "");
        finish();
        RongManager.reconnect();
    }

    /**
     * Each protocol link opens AgreementActivity with the protocol type that loaded its title (13
     * or 14) and that title, even if it is still null.
     */
    @OnClick({R.id.login_agreement, R.id.registProtocol})    //用户协议，注册协议
    public void onViewClicked(View view) {
        Intent intent = new Intent(context, AgreementActivity.class);
        switch (view.getId()) {
            case R.id.login_agreement:  //用户协议
                intent.putExtra("articleProtocolType", "13");
                intent.putExtra("title", agreementTitle);
                break;
            case R.id.registProtocol: //注册协议
                intent.putExtra("articleProtocolType", "14");
                intent.putExtra("title", registerTitle);
                break;
        }
        startActivity(intent);
    }


}
