/*
 * Shows the details of one wallet income or expense record. initData reads the record id and type
 * from the launching Intent, then onReload asks AllowancePresenter for the detail. The presenter
 * answers through showResult, which passes a DetailListBean to bindDetail only when the result
 * code is 0. bindDetail fills the text views and picks which optional rows are visible from
 * profitType, fieldStatus and state. It also wires the order link to one of three order screens,
 * chosen by incomesExpensesType.
 */
package com.galbevex.swy.ui.workbench;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.TradeRecordPageBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.mvp.bean.WalletBean;
import com.galbevex.swy.ui.aftersale.AsDetailActivity;
import com.galbevex.swy.ui.order.detail.OrderDetailActivity;
import com.galbevex.swy.ui.partnercenter.EquityOrderActivity;
import com.galbevex.swy.ui.wallet.AllowancePresenter;
import com.galbevex.swy.ui.wallet.WalletContract;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

/**
 * 收入/支出记录详情
 */

public class IncomeDetailActivity extends BaseActivity<WalletContract.WalletContractView, AllowancePresenter> implements WalletContract.WalletContractView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.wallect_d_name)
    TextView tv_name;
    @BindView(R.id.wallect_d_sym)
    TextView tv_sym;
    @BindView(R.id.wallect_d_money)
    TextView tv_money;
    @BindView(R.id.wallect_d_unit)
    TextView tv_unit;
    @BindView(R.id.wallect_d_type)
    TextView tv_type;
    @BindView(R.id.wallect_d_paytype)
    TextView tv_paytype;
    @BindView(R.id.wallect_d_jyname)
    TextView tv_jyname;
    @BindView(R.id.wallect_d_remark)
    TextView tv_remark;
    @BindView(R.id.wallect_d_creattime)
    TextView tv_creattime;
    @BindView(R.id.wallect_d_orderno)
    TextView tv_orderno;
    @BindView(R.id.wallect_d_jyno)
    TextView tv_jyno;
    @BindView(R.id.wallect_d_suretime)
    TextView tv_suretime;
    @BindView(R.id.wallect_d_future)
    TextView tv_future;
    @BindView(R.id.wallect_d_account)
    TextView tv_account;

    @BindView(R.id.wallect_d_relative_orderno)
    RelativeLayout relative_orderno;

    @BindView(R.id.rl_wallect_d_future)
    RelativeLayout rlWallectDFuture;
    @BindView(R.id.rl_wallect_d_account)
    RelativeLayout rlWallectDAccount;
    @BindView(R.id.rl_wallect_d_suretime)
    RelativeLayout rlWallectDSuretime;
    @BindView(R.id.rl_orderDetail)
    RelativeLayout rl_orderDetail;
    @BindView(R.id.orderDetail)
    TextView orderDetail;
    @BindView(R.id.tv_patType)
    TextView tv_patType;

    private String[] stateNames = {"未入账", "已入账", "不计入"};
    /**
     * Only the first two colours are read: index 0 for records with state 1 and index 1 for every
     * other state.
     */
    private String[] stateColors = {"#666666", "#085ac8", "#FF0344"};
    /**
     * Only the second entry is compared with bean.way. A match marks the record as paid in points,
     * which drops the ¥ prefix from the expected and credited amounts.
     */
    private String[] payWayNames = {"余额", "积分", "微信", "支付宝"};
    /**
     * Comes from the "type" extra; the value 2 switches the amount unit from 元 to
     * CommonUtils.exchangeIntegralName.
     */
    private int recordType;
    /**
     * Read from the "id" extra and sent to the presenter on every reload. If the extra is missing
     * it stays 0, and 0 is still sent.
     */
    private int recordId;//记录id
    private boolean isPointsWay;

    @Override
    protected AllowancePresenter createPresenter() {
        return new AllowancePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loans_income_detail;
    }

    /**
     * initData calls this for the first load, after the extras are read, so recordId is already
     * set. The answer comes back through showResult.
     */
    @Override
    protected void onReload() {
        super.onReload();
        showLoading();
        presenter.loadWalletDetail(context, recordId);
    }

    /**
     * Any arguments passed in are ignored; the base class always receives just true.
     */
    @Override
    protected void setLoadParams(Object... objects) {
        super.setLoadParams(true);
    }

    @Override
    protected void initData(Bundle bundle) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener((v) -> finish());
        recordId = getIntent().getIntExtra("id", 0);
        recordType = getIntent().getIntExtra("type", 0);

        // Must run after recordId is assigned, because the request reads it.
        onReload();
    }

    /**
     * A null bean returns before any view changes, so the layout keeps its inflated defaults.
     */
    private void bindDetail(WalletBean.DetailListBean bean) {
        if (null == bean) return;
        // profitType 1 to 4 or 8 with fieldStatus 2 shows all three optional rows. The same types
        // with fieldStatus 1 show only the expected-amount row.
        if ((bean.profitType == 1 || bean.profitType == 2 || bean.profitType == 3 || bean.profitType == 4 || bean.profitType ==8)
                && bean.fieldStatus == 2) {
            rlWallectDFuture.setVisibility(View.VISIBLE);
            rlWallectDAccount.setVisibility(View.VISIBLE);
            rlWallectDSuretime.setVisibility(View.VISIBLE);
        }
        if ((bean.profitType == 1 || bean.profitType == 2 || bean.profitType == 3 || bean.profitType == 4 || bean.profitType ==8)
                && bean.fieldStatus == 1) {
            rlWallectDFuture.setVisibility(View.VISIBLE);
            rlWallectDAccount.setVisibility(View.GONE);
            rlWallectDSuretime.setVisibility(View.GONE);
        }
        // These types hide all three rows. Types not listed in any branch keep whatever visibility
        // the rows already had.
        if (bean.profitType == 5 || bean.profitType == 6 || bean.profitType == 7 || bean.profitType == 9
                || bean.profitType == 10 || bean.profitType == 11 || bean.profitType == 12 || bean.profitType==13) {
            rlWallectDFuture.setVisibility(View.GONE);
            rlWallectDAccount.setVisibility(View.GONE);
            rlWallectDSuretime.setVisibility(View.GONE);
        }
        // This runs after the branches above and overrides them for the confirm-time row. State 1
        // hides it and any other state shows it, whatever the profitType is.
        rlWallectDSuretime.setVisibility(bean.state == 1 ? View.GONE : View.VISIBLE);
        isPointsWay = payWayNames[1].equals(bean.way);
        tv_unit.setText((recordType == 2) ? CommonUtils.exchangeIntegralName : "元");
        tv_name.setText(bean.platName == null ? "" : bean.platName);
        // A positive operationType shows "+" with the receipt label; zero or a negative value
        // shows "-" with the payment label.
        tv_sym.setText(bean.operationType > 0 ? "+" : "-");
        tv_patType.setText(bean.operationType > 0 ? "收款方式" : "付款方式");
        tv_money.setText(CommonUtils.formatPrice(bean.value));

        tv_type.setText(bean.stateStr);
        // State 3 hides the status text entirely; the colour below is still set but is not seen.
        tv_type.setVisibility(bean.state == 3 ? View.GONE : View.VISIBLE);

        tv_type.setTextColor(Color.parseColor(bean.state == 1 ? stateColors[0] : stateColors[1]));

        tv_jyname.setText(bean.incomesExpensesTypeStr);
        tv_remark.setText(bean.incomesExpensesDescribe);
        tv_creattime.setText(bean.createTime);
        tv_jyno.setText(bean.tradeNo);
        tv_suretime.setText(bean.updateTime);
        // With no orderNo the whole order-detail row is hidden and no click listener is attached.
        // Otherwise the tap opens EquityOrderActivity for incomesExpensesType 3, AsDetailActivity
        // for 6, and OrderDetailActivity for any other value, each with the "orderNo" extra.
        if (ValidateUtils.isEmptyValue(bean.orderNo)) {
            rl_orderDetail.setVisibility(View.GONE);
        } else {
            orderDetail.setOnClickListener(v -> {
                if (bean.incomesExpensesType==3){
                   Intent intent = new Intent(context, EquityOrderActivity.class);
                    intent.putExtra("orderNo", bean.orderNo);
                    context.startActivity(intent);
                } else if (bean.incomesExpensesType==6){
                    Intent intent=new Intent(context, AsDetailActivity.class);
                    intent.putExtra("orderNo",bean.orderNo);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderNo", bean.orderNo);
                    context.startActivity(intent);
                }
            });
        }
        // These amounts are joined as strings, not passed through formatPrice the way tv_money is.
        // For a non-points record, a value that prints as 12.5 shows as "¥12.5".
        String symb = isPointsWay ? "" : "¥";
        tv_future.setText(symb + bean.exceptValue);
        tv_account.setText(symb + bean.value);
        tv_orderno.setText(bean.orderNo);
    }

    /**
     * Required by WalletContract; this screen does not display trade record pages.
     */
    @Override
    public void showTradeRecords(TradeRecordPageBean pageBean) {

    }

    /**
     * showSuccess runs for every result code, and only code 0 is treated as a detail result. The
     * cast assumes the presenter sends a DetailListBean with that code.
     */
    @Override
    public <T> void showResult(T msg, int resultCode) {
        showSuccess();
        if (resultCode == 0) {
            WalletBean.DetailListBean bean = (WalletBean.DetailListBean) msg;
            if (!ValidateUtils.isEmptyValue(bean))
                bindDetail(bean);
        }
    }

    @Override
    public void onError(ThdException t) {

    }

    @Override
    public void showUserInfo(UserBean userBean) {

    }


}
