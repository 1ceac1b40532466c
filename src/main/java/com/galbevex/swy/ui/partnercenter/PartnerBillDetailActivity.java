/*
 * Shows the details of one partner bill. initView reads the bill key and entry type from the
 * launching Intent, puts up the loading state and hands the key, with this activity as the view,
 * to BillDetailLoader. showBill then fills the header, the state label, the amounts and the order
 * fields from a BillEntity, and binds the order-detail link. The entry type read at start-up
 * decides how the amounts are formatted.
 */
package com.galbevex.swy.ui.partnercenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.BillEntity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.partnercenter.equity.BillContract;
import com.galbevex.swy.ui.partnercenter.equity2.BillPresenter;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

/**
 * Acts as the BillView for BillPresenter, which is created in createPresenter; only showBill and
 * onError have bodies here.
 */
public class PartnerBillDetailActivity extends BaseActivity<BillContract.BillView, BillPresenter> implements BillContract.BillView {


    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.iv_icon)
    RoundedImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_bill_type)
    TextView tvBillType;
    @BindView(R.id.tv_paytype)
    TextView tvPaytype;
    @BindView(R.id.tv_transaction_name)
    TextView tvTransactionName;
    @BindView(R.id.tv_transaction_type)
    TextView tvTransactionType;
    @BindView(R.id.tv_purchase_user)
    TextView tvPurchaseUser;
    @BindView(R.id.tv_transaction_content)
    TextView tvTransactionContent;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.tv_estimate_profit)
    TextView tvEstimateProfit;
    @BindView(R.id.tv_settlement_profit)
    TextView tvSettlementProfit;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_trade_no)
    TextView tvTradeNo;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateIime;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.rl_remarks)
    RelativeLayout rlRemarks;
    @BindView(R.id.rl_wallect_d_account)
    RelativeLayout rl_wallect_d_account;
    @BindView(R.id.rl_settlement_profit)
    RelativeLayout rlSettlementProfit;
    @BindView(R.id.rl_update_time)
    RelativeLayout rlUpdateTime;
    @BindView(R.id.tv_update_time_content)
    TextView tvUpdateTimeContent;


    /**
     * Read from the "object" extra; an empty or missing value makes initView show a toast and call
     * finish().
     */
    private String billKey; //账单id
    /**
     * Read from the "type" extra. "2" formats amounts with a ¥ prefix and shows the account type;
     * any other value, including null, appends the integral type name instead.
     */
    private String entryType;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_partner_bill_detail;
    }

    private void loadDetail() {
        // Passes this activity so the outcome comes back through showBill or onError.
        BillDetailLoader.load(this, billKey);
    }

    @Override
    protected void setLoadParams(Object... args) {
        super.setLoadParams(true, R.id.nsv);
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(this);
        // The header's left button closes the screen.
        customhead.setLeftClickListener(view -> finish());

        billKey = getIntent().getStringExtra("object");
        entryType = getIntent().getStringExtra("type");
        // TextUtils.isEmpty is true for both a missing extra (null) and "".
        if (TextUtils.isEmpty(billKey)) {
            ToastUtil.showShort("订单错误");
            finish();
        }

        // The loading state is shown before the request; showBill switches to success, and
        // onError(ThdException) switches to the error view.
        showLoading();
        loadDetail();
    }

    @Override
    public void showBill(BillEntity billEntity) {
        showSuccess();
        // State 1 or 2 means not yet booked and hides the settlement-profit and update-time rows;
        // 3 means booked and hides nothing; 4 means not counted and hides only the settlement row.
        // Any other value leaves the label and rows as the layout defines them.
        int state = billEntity.getState();
        switch (state) {
            case 1:
            case 2:
                rlSettlementProfit.setVisibility(View.GONE);
                rlUpdateTime.setVisibility(View.GONE);
                tvBillType.setText("未入账");
                break;
            case 3:
                tvBillType.setText("已入账");
                break;
            case 4:
                tvBillType.setText("不计入");
                rlSettlementProfit.setVisibility(View.GONE);
                break;

        }

        tvMoney.setText(billEntity.getProfitValue());
        tvName.setText(TextUtils.isEmpty(billEntity.getPlatName()) ? "" : billEntity.getPlatName());

        tvTransactionName.setText(billEntity.getProfitName());
        tvTransactionType.setText(billEntity.getProfitTypeStr());
        tvPurchaseUser.setText(billEntity.getPurchaseUser());
        tvTransactionContent.setText(billEntity.getIncomesExpensesDescribe());
        // The row is shown only when the estimate profit is non-empty.
        rl_wallect_d_account.setVisibility(TextUtils.isEmpty(billEntity.getEstimateProfit()) ? View.GONE : View.VISIBLE);
        // The literal comes first so a null entryType takes the else branch. For example, estimate
        // "12.50" shows as "¥12.50" when the type is "2"; otherwise it shows as "12.50" followed
        // by the integral type name.
        if ("2".equals(entryType)) {

            tvEstimateProfit.setText("¥"+billEntity.getEstimateProfit());
            tvSettlementProfit.setText("¥"+(billEntity.getSettlementProfit()));
            tvPaytype.setText(billEntity.getAccountTypeStr());
        } else {
            tvPaytype.setText(billEntity.getIntegralTypeName());
            tvEstimateProfit.setText(billEntity.getEstimateProfit() + billEntity.getIntegralTypeName());
            tvSettlementProfit.setText(billEntity.getSettlementProfit() + billEntity.getIntegralTypeName());
        }

        tvCreateTime.setText(billEntity.getCreateTime());
        tvOrderNo.setText(billEntity.getOrderNo());
        tvTradeNo.setText(billEntity.getTradeNo());
        // When the update time is empty, the view keeps its layout text.
        if (!TextUtils.isEmpty(billEntity.getUpdateTime())) {
            tvUpdateIime.setText(billEntity.getUpdateTime());

        }

        // For not-counted bills the label of the update-time row is changed to a reason label. The
        // state-4 branch above keeps that row visible.
        if (billEntity.getState() == 4) {

            tvUpdateTimeContent.setText("不计入原因");
        }

        if (TextUtils.isEmpty(billEntity.getRemarks())) {
            rlRemarks.setVisibility(View.GONE);
        } else {
            rlRemarks.setVisibility(View.VISIBLE);

            tvRemarks.setText(billEntity.getRemarks());
        }

        // The listener is set again on each showBill call and replaces the earlier one. Login is
        // checked at click time: a logged-in user opens EquityOrderActivity with the bill's
        // "orderNo", and anyone else goes to LoginActivity.
        tvOrderDetail.setOnClickListener((v) -> {
            if (UserManager.isLoggedIn()) {

                Intent intent = new Intent(context, EquityOrderActivity.class);
                intent.putExtra("orderNo", billEntity.getOrderNo());
                startActivity(intent);
            } else {
                startActivity(new Intent(context, LoginActivity.class));
            }
        });

    }

    @Override
    protected BillPresenter createPresenter() {
        return new BillPresenter();
    }

    @Override
    public <T> void showResult(T data, int whichApi) {

    }

    @Override
    public void showError(ThdException e, int whichApi) {

    }

    @Override
    public void onError(ThdException e) {
        showError();
    }
}
