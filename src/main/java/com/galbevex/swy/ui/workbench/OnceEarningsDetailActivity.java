/*
 * Shows the detail of one bill record. initData reads the record id from the intent extra "id" and
 * calls loadData. loadData shows the loading view and asks BillPresenter for that record. The
 * reply comes back through onSuccess, which passes only a BillRecordDetailBean to showDetail to
 * fill the six text views.
 */
package com.galbevex.swy.ui.workbench;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.BillRecordDetailBean;
import com.galbevex.swy.mvp.bean.BillRecordPageBean;
import com.galbevex.swy.ui.workbench.contract.BillRecordContract;
import com.galbevex.swy.ui.workbench.presenter.BillPresenter;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class OnceEarningsDetailActivity extends BaseActivity<BillRecordContract.View2, BillPresenter> implements BillRecordContract.View2 {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.activity_once_earnings_detail_deal_name)
    TextView tvDealName;
    @BindView(R.id.activity_once_earnings_detail_pay)
    TextView tvPayer;
    @BindView(R.id.activity_once_earnings_detail_remark)
    TextView tvDescribe;
    @BindView(R.id.activity_once_earnings_detail_earnings)
    TextView tvEarnings;
    @BindView(R.id.activity_once_earnings_detail_create_time)
    TextView tvCreateTime;
    @BindView(R.id.activity_once_earnings_detail_jyno)
    TextView tvJYNo;

    private int earningsId;
    private int earningsType;

    @Override
    protected void setLoadParams(Object... params) {
        // Whatever arguments arrive, the base class is always given true.
        super.setLoadParams(true);
    }

    @Override
    public <T> void onSuccess(T data) {
        // Results of any other type are ignored.
        if (data instanceof BillRecordDetailBean) {
            showDetail((BillRecordDetailBean) data);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        showLoading();
        // earningsId is 0 when the intent has no "id" extra, and the request is still sent with
        // that value.
        presenter.loadBillDetail(context, earningsId);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());


        // Must be read before loadData below, because the request uses this id.
        earningsId = getIntent().getIntExtra("id", 0);
        earningsType = getIntent().getIntExtra("type", 0);
        BillRecordPageBean.PageBean.RecordsBean recordsBean = GsonUtils.fromJson(getIntent().getStringExtra("data"), BillRecordPageBean.PageBean.RecordsBean.class);

        loadData();


    }

    @Override
    protected BillPresenter createPresenter() {
        return new BillPresenter();
    }

    @Override
    public void onError(ThdException e) {

    }

    private void showDetail(BillRecordDetailBean billRecordDetailBean) {
        // A null detail leaves every field as the layout set it.
        if (billRecordDetailBean == null) {
            return;
        }
        tvDealName.setText(billRecordDetailBean.getProfitName());
        tvPayer.setText(billRecordDetailBean.getPayName());
        tvDescribe.setText(billRecordDetailBean.getIncomesExpensesDescribe());
        // Appending an empty string turns the value into text; no two-decimal format is applied
        // here, unlike the amounts on the loans screens.
        tvEarnings.setText(billRecordDetailBean.getValue() + "");
        tvCreateTime.setText(billRecordDetailBean.getCreateTime());
        tvJYNo.setText(billRecordDetailBean.getTradeNo());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_once_earnings_detail;
    }
}
