/*
 * Collects a phone number to bind to the identity received in the intent extras openid, unionid,
 * wxname and wxhead. Tapping confirm asks LoginPresenter whether the number is registered. The
 * answer arrives in showData with flag 1, is stored as isNew, and triggers an SMS code request.
 * When onSmsCodeSent fires, all the gathered values plus a title are sent to VerCodeActivity.
 * initView also registers the activity in App's finishing list.
 */
package com.galbevex.swy.ui.mian.login;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.contract.LoginContract;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.mvp.presenter.LoginPresenter;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

/**
 * describe :绑定手机号
 */
public class BindTelActivity extends BaseActivity<LoginContract.LoginView, LoginPresenter> implements LoginContract.LoginView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @BindView(R.id.bindtel_title)
    TextView tv_title;

    @BindView(R.id.bindtel_et_tel)
    EditText et_tel;

    @BindView(R.id.bindtel_tv_sure)
    TextView tv_sure;

    private String tel;

    private String openid;

    private String unionid;

    private String wxname;

    private String wxhead;

    /**
     * Copied directly from the registration check's Boolean result in showData and forwarded
     * unchanged to VerCodeActivity.
     */
    private boolean isNew;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindtel;
    }

    @Override
    protected void initView() {
        App.getInstance().addFinishingActivity(this);
        StatusBarUtils.setStatusBar(this);

        openid = CommonUtils.getIntentString(this, "openid");
        wxname = CommonUtils.getIntentString(this, "wxname");
        wxhead = CommonUtils.getIntentString(this, "wxhead");
        unionid = CommonUtils.getIntentString(this, "unionid");

        customhead.setLeftClickListener(v -> finish());

    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @OnClick(R.id.bindtel_tv_sure)
    public void sure() {
        // The number is read and checked only when ClickThrottle allows the click; otherwise the
        // tap does nothing.
        if (ClickThrottle.isClickAllowed()) {
            tel = et_tel.getText().toString().trim();

            presenter.checkPhoneRegistered(context, tel);
        }
    }

    @Override
    public void showUserInfo(UserBean userBean) {

    }

    @Override
    public <T> void showData(T data, int flag) {
        if (flag == 1) {
            // Unchecked cast: a flag of 1 is taken to mean the data is a BaseBean<Boolean>.
            BaseBean<Boolean> baseBean = (BaseBean<Boolean>) data;

            // A null data field ends the flow silently, with no SMS request and no message.
            if (baseBean.data != null) {
                // The number is read again here, so edits made while the check was pending are
                // what receive the SMS and reach VerCodeActivity.
                tel = et_tel.getText().toString().trim();

                isNew = baseBean.data;

                presenter.sendSmsCode(context, "2", tel);
            }
        }
    }

    @Override
    public void onSmsCodeSent(String msg) {
        Intent intent = new Intent(context, VerCodeActivity.class);
        intent.putExtra("tel", tel);
        intent.putExtra("openid", openid);
        intent.putExtra("unionid", unionid);
        intent.putExtra("wxname", wxname);
        intent.putExtra("wxhead", wxhead);
        intent.putExtra("title", "绑定手机号");
        intent.putExtra("isNew", isNew);
        startActivity(intent);
    }

    @Override
    public void showCodeVerified(boolean verified) {

    }

    @Override
    public void onError(ThdException e) {
        ToastUtil.showShortSafe(e.message);
    }
}
