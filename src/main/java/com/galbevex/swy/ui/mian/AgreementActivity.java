/*
 * Shows one protocol text, whose kind and title come from the launching intent. initView reads the
 * title and articleProtocolType extras and sets the header. It then calls loadData, which asks
 * LoginPresenter for that protocol with the argument "2". The result comes back through showData
 * with type 2, and its content is rendered as HTML into tv_con. The other LoginView callbacks have
 * empty bodies.
 */
package com.galbevex.swy.ui.mian;

import android.text.Html;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.contract.LoginContract;
import com.galbevex.swy.mvp.presenter.LoginPresenter;
import com.galbevex.swy.mvp.bean.ProtocolBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class AgreementActivity extends BaseActivity<LoginContract.LoginView, LoginPresenter> implements LoginContract.LoginView {

    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.agreement_con)
    TextView tv_con;
    private String title;
    private String protocolType;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // protocolType is set in initView just before this call, so loadData depends on running
        // after it. If the intent lacks the extra, null is passed.
        presenter.loadProtocol(context, protocolType, "2");
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        title = getIntent().getStringExtra("title");
        protocolType = getIntent().getStringExtra("articleProtocolType");
        customhead.setText(title);
        loadData();
    }

    @Override
    protected void initListener() {
        // The header's left button closes this screen.
        customhead.setLeftClickListener(v -> finish());
    }

    @Override
    public void onError(ThdException thdException) {

    }

    @Override
    public <T> void showData(T data, int type) {
        switch (type) {
            case 2:
                ProtocolBean protocolBean = (ProtocolBean) data;
                if (!ValidateUtils.isEmptyValue(protocolBean)) {
                    // A null content becomes an empty string, so Html.fromHtml always gets a
                    // string and the view ends up blank instead of showing stale text.
                    tv_con.setText(Html.fromHtml(protocolBean.content == null ? "" : protocolBean.content));
                }
                break;
        }
    }

    @Override
    public void onSmsCodeSent(String msg) {

    }

    @Override
    public void showCodeVerified(boolean verified) {

    }

    @Override
    public void showUserInfo(UserBean userBean) {

    }
}
