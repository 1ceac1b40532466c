/*
 * Runs a registration entry screen: the user types a phone number, ticks the agreement box and
 * confirms, and LoginPresenter checks the number. Depending on the reply, it requests an SMS code
 * of kind "2", then onSmsCodeSent opens VerCodeActivity with title 注册. Protocol titles load
 * through the same two-step chain as on the login screen: type 13 first, then type 14 sent from
 * showData. showUserInfo and showCodeVerified are empty, so only showData, onSmsCodeSent and
 * onError act on presenter replies.
 */
package com.galbevex.swy.ui.mian.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.contract.LoginContract;
import com.galbevex.swy.mvp.presenter.LoginPresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.ProtocolBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.mian.AgreementActivity;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.ClearEditText;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class RegisterActivity extends BaseActivity<LoginContract.LoginView, LoginPresenter> implements LoginContract.LoginView {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @BindView(R.id.login_tel)
    ClearEditText et_tel;  //手机号输入框

    @BindView(R.id.login_agree_box)
    CheckBox agreeBox; //是否同意  协议

    @BindView(R.id.login_agreement)
    TextView tv_agreement;  //登录协议读取后展示
    @BindView(R.id.registProtocol)
    TextView tv_registProtocol;  //注册协议读取后展示
    /**
     * Number taken on confirm and read again in showData; onSmsCodeSent forwards the value it
     * holds at that moment.
     */
    private String tel;
    /**
     * Empty until the type 13 reply arrives; showData uses that emptiness to decide which protocol
     * a reply belongs to.
     */
    private String agreementTitle;
    private String registerTitle;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData(Bundle state) {
        App.getInstance().addFinishingActivity(this);
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(view -> finish());
        ///////获取   用户协议、注册条款
        presenter.loadProtocol(context, "13", "1");
    }

    /**
     * 注册
     */
    @OnClick(R.id.login_sure)
    public void login() {
        // tel is read before the agreement check, so it updates even when the click is rejected.
        // There is no ClickThrottle check and no number format check before the request.
        tel = et_tel.getText().toString().trim();
        if (!agreeBox.isChecked()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = getWindow().peekDecorView();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            ToastUtil.showShort("请阅读并同意《注册协议》和《隐私注册》");
            return;
        }
        presenter.checkPhoneRegistered(context, tel);
    }

    @OnClick({R.id.login_agreement, R.id.registProtocol})    //用户协议，注册协议
    public void onViewClicked(View view) {
        Intent intent = new Intent(context, AgreementActivity.class);
        switch (view.getId()) {
            case R.id.login_agreement:  //用户协议
                intent.putExtra("articleProtocolType", "13");
                intent.putExtra("title",agreementTitle);
                break;
            case R.id.registProtocol: //注册协议
                intent.putExtra("articleProtocolType", "14");
                intent.putExtra("title",registerTitle);
                break;
        }
        startActivity(intent);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void showUserInfo(UserBean args) {

    }

    @Override
    public <T> void showData(T t, int flag) {
        // data is unboxed as a boolean and must be a non-null Boolean. When it is true, the number
        // is read from the field again and an SMS code of kind "2" is requested; when it is false,
        // only the toast appears.
        if (flag == 1){   //手机号未注册，获取验证码
            if ((boolean) ((BaseBean) t).data){
                tel = et_tel.getText().toString().trim();
                presenter.sendSmsCode(context,"2",tel);  //获取验证码
            } else {
                ToastUtil.showShortSafe("手机号已注册");
            }
        } else if (flag == 2) {  //获取平台将签署的   用户登录协议     用户注册协议
            ProtocolBean bean =  (ProtocolBean) t;
            // As on the login screen, the first protocol reply fills agreementTitle and requests
            // type 14, and the second fills registerTitle and sets both links, for example 《A》 and
            // 《B》.
            if (!ValidateUtils.isEmptyValue(bean)){
                if (!ValidateUtils.isEmptyValue(agreementTitle)){  //登录协议请求成功 -> 获取注册协议
                    registerTitle = bean.title;
                    tv_agreement.setText("《"+agreementTitle+"》");
                    tv_registProtocol.setText("《"+registerTitle+"》");
                }else {  //获取用户登录协议
                    agreementTitle = bean.title;
                    presenter.loadProtocol(context, "14", "1");
                }
            }
        }
    }

    @Override
    public void onSmsCodeSent(String msg) {
        // msg is not used; the code screen gets the number read during the last flag 1 reply.
        Intent intent = new Intent(context, VerCodeActivity.class);
        intent.putExtra("tel",tel);
        intent.putExtra("title","注册");
        startActivity(intent);
    }

    @Override
    public void onError(ThdException e) {
        // Errors only show their message; the screen stays open for another try.
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void showCodeVerified(boolean verified) {

    }

}
