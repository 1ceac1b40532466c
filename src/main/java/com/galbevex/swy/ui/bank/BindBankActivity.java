/*
 * Form for binding a bank card. Tapping the bank field opens SelectBankActivity, and the choice
 * comes back through RxBus tag "34" to selectBank, which stores bankId and shows the name. The
 * confirm button hands the EditText views and bankId to BankPresenter.submitAddBank, where the
 * checks and the request happen. Errors from the presenter are shown as toasts, and showUserInfo
 * and showData do nothing here.
 */
package com.galbevex.swy.ui.bank;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.BankBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

/**
 * 绑定银行卡：填写户名、银行、开户行、卡号和预留手机号，校验通过后进入短信验证
 */
public class BindBankActivity extends BaseActivity<BankContract.BankView, BankPresenter> implements BankContract.BankView {

    CustomHeadLayout customhead;

    EditText et_name;

    TextView tv_bank;

    EditText et_openingBank;

    EditText et_bankNo;

    EditText et_tel;

    /**
     * Stays null until a BankBean arrives on tag "34"; it is passed as is to submitAddBank, so a
     * submit before picking a bank sends null.
     */
    private String bankId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_bank;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        customhead = findViewById(R.id.customhead);
        et_name = findViewById(R.id.bindbank_et_name);
        tv_bank = findViewById(R.id.bindbank_tv_bank);
        et_openingBank = findViewById(R.id.bindbank_et_openingBank);
        et_bankNo = findViewById(R.id.bindbank_et_bankNo);
        et_tel = findViewById(R.id.bindbank_et_tel);
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v -> finish());
        // Opened with startActivity rather than for a result: the picked bank returns only through
        // the tag "34" subscription.
        tv_bank.setOnClickListener(v -> startActivity(new Intent(context, SelectBankActivity.class)));
        // The presenter gets the views themselves, so reading, trimming and validating their text
        // is its job, not this screen's.
        findViewById(R.id.bindbank_tv_sure).setOnClickListener(v ->
                presenter.submitAddBank(context, et_name, et_openingBank, bankId, et_bankNo, et_tel));
    }

    //选择银行
    @Subscribe(tags = {@Tag("34")}, thread = EventThread.MAIN_THREAD)
    public void selectBank(BankBean bankBean) {
        // The annotation delivers this on the main thread, which is why tv_bank can be updated
        // directly.
        bankId = bankBean.bankInfoId;
        tv_bank.setText(bankBean.bankName);
    }

    @Override
    protected boolean useEventBus() {
        // Returning true opts this screen into the event bus that the "34" subscription of
        // selectBank relies on.
        return true;
    }

    @Override
    protected BankPresenter createPresenter() {
        return new BankPresenter();
    }

    /**
     * Left empty: this screen uses no user info from the presenter.
     */
    @Override
    public void showUserInfo(UserBean data) {

    }

    @Override
    public <T> void showData(T data, int requestCode) {

    }

    @Override
    public void showError(ThdException e, int requestCode) {
        // Every failed request shows the same short toast with the exception message, whatever the
        // requestCode.
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void onError(ThdException e) {
        ToastUtil.showShortSafe(e.message);
    }
}
