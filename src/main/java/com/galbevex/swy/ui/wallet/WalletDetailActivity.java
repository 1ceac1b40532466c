/*
 * Shows the details of one wallet transaction. initData reads the record id and unit type from the
 * launching Intent and starts the first load through onReload, which asks AllowancePresenter for
 * the record. The presenter answers through showResult, and bindDetail fills the labels from the
 * returned bean. bindDetail also decides which optional rows are shown and wires the link to the
 * related order.
 */
package com.galbevex.swy.ui.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

/**
 * 钱包明细详情
 */
public class WalletDetailActivity extends BaseActivity<WalletContract.WalletContractView, AllowancePresenter> implements WalletContract.WalletContractView {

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


    /**
     * Record id from the "id" extra. It is 0 when the extra is absent, and it is sent again on
     * every reload.
     */
    private int walletId;//详情id
    /**
     * Read from the "type" extra. Only the value 2 switches the unit label to
     * CommonUtils.exchangeIntegralName; every other value shows "元".
     */
    private int unitType;
    /**
     * Recomputed on each bind. It is true when bean.way equals accountTypeNames[1], and then the
     * amounts in the future and account rows are shown without the "¥" prefix.
     */
    private boolean usePoints;
    private String[] accountStatusTexts = {"未入账", "已入账", "不计入"};
    /**
     * State 1 colours the status text with index 0; any other state uses index 1.
     */
    private String[] stateColors = {"#666666", "#085ac8", "#FF0344"};

    /**
     * Indexed by accountType - 1 to build the payment label. Index 1 is also compared with
     * bean.way to set usePoints.
     */
    private String[] accountTypeNames = new String[]{"余额", "积分", "微信", "支付宝"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_walletdetail;
    }

    @Override
    protected void setLoadParams(Object... args) {
        super.setLoadParams(true);
    }

    @Override
    protected void onReload() {
        super.onReload();
        showLoading();
        // The answer comes back asynchronously through showResult with requestCode 0, which clears
        // the loading state.
        presenter.loadWalletDetail(context, walletId);
    }

    @Override
    protected void initData(Bundle bundle) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(view -> finish());
        // Missing extras fall back to 0, so walletId 0 is requested when no id was passed.
        walletId = getIntent().getIntExtra("id", 0);
        unitType = getIntent().getIntExtra("type", 0);
        // The first fetch goes through onReload, so the initial load and any later retry take the
        // same path.
        onReload();
    }

    @Override
    public void showTradeRecords(TradeRecordPageBean pageBean) {

    }

    @Override
    public <T> void showResult(T data, int requestCode) {
        showSuccess();
        // Only requestCode 0 is bound. Any other code just ends the loading state.
        if (requestCode == 0) {//钱包交易明细详情
            WalletBean.DetailListBean bean = (WalletBean.DetailListBean) data;
            // An empty bean leaves every view at its layout default.
            if (ValidateUtils.isEmptyValue(bean)) return;
            bindDetail(bean);
        }
    }

    @Override
    public void onError(ThdException e) {

    }

    @Override
    public void showUserInfo(UserBean bean) {

    }

    @Override
    protected AllowancePresenter createPresenter() {
        return new AllowancePresenter();
    }

    private void bindDetail(WalletBean.DetailListBean bean) {
        if (bean == null) {
            return;
        }
        // The row visibility is set in three passes, and a later pass can overwrite an earlier
        // one. Types 1–4 and 8 show all three rows when fieldStatus is 2, and only the future row
        // when fieldStatus is 1. Types 5–7 and 9–13 hide all three rows. Any other type keeps the
        // visibility set in the layout.
        int futureProfitType = bean.profitType;
        if (futureProfitType == 1 || futureProfitType == 2 || futureProfitType == 3 ||
                futureProfitType == 4 || futureProfitType == 8) {
            if (bean.fieldStatus == 2) {
                rlWallectDFuture.setVisibility(View.VISIBLE);
                rlWallectDAccount.setVisibility(View.VISIBLE);
                rlWallectDSuretime.setVisibility(View.VISIBLE);
            }
        }
        futureProfitType = bean.profitType;
        if (futureProfitType == 1 || futureProfitType == 2 || futureProfitType == 3 ||
                futureProfitType == 4 || futureProfitType == 8) {
            if (bean.fieldStatus == 1) {
                rlWallectDFuture.setVisibility(View.VISIBLE);
                rlWallectDAccount.setVisibility(View.GONE);
                rlWallectDSuretime.setVisibility(View.GONE);
            }
        }
        futureProfitType = bean.profitType;
        if (futureProfitType == 5 || futureProfitType == 6 || futureProfitType == 7 ||
                futureProfitType == 9 || futureProfitType == 10 || futureProfitType == 11 ||
                futureProfitType == 12 || futureProfitType == 13) {
            rlWallectDFuture.setVisibility(View.GONE);
            rlWallectDAccount.setVisibility(View.GONE);
            rlWallectDSuretime.setVisibility(View.GONE);
        }

        // This overrides the suretime result of the passes above. For example, with profitType 5
        // and state 2, the row is hidden by the third pass and then shown again here.
        rlWallectDSuretime.setVisibility(bean.state == 1 ? View.GONE : View.VISIBLE);

        usePoints = accountTypeNames[1].equals(bean.way);
        tv_unit.setText(unitType == 2 ? CommonUtils.exchangeIntegralName : "元");

        tv_name.setText(bean.platName == null ? "" : bean.platName);
        // An operationType of 0 or less counts as outgoing and shows "-". The next line picks one
        // of two labels with the same sign test.
        tv_sym.setText(bean.operationType > 0 ? "+" : "-");
        tv_patType.setText(bean.operationType > 0 ? "\u6536\u6b3e\u65b9\u5f0f" : "\u4ed8\u6b3e\u65b9\u5f0f");
        tv_money.setText(CommonUtils.formatPrice(bean.value));
        tv_type.setText(bean.stateStr);
        // State 3 hides the status label entirely, whatever colour it gets next.
        tv_type.setVisibility(bean.state == 3 ? View.GONE : View.VISIBLE);
        tv_type.setTextColor(Color.parseColor(bean.state == 1 ? stateColors[0] : stateColors[1]));

        // accountType 2 shows the server-supplied integral type name. Any other value indexes the
        // array, for example 3 → index 2 → "微信", so accountType is expected to be between 1 and 4.
        if (bean.accountType == 2) {
            tv_paytype.setText(bean.integralTypeName);
        } else {
            tv_paytype.setText(accountTypeNames[(bean.accountType - 1)]);
        }
        tv_jyname.setText(bean.incomesExpensesTypeStr);
        tv_remark.setText(bean.incomesExpensesDescribe);
        tv_creattime.setText(bean.createTime);
        tv_jyno.setText(bean.tradeNo);
        tv_suretime.setText(bean.updateTime);
        // 查看已关联订单详情
        if (ValidateUtils.isEmptyValue(bean.orderNo)) {
            rl_orderDetail.setVisibility(View.GONE);
        } else {
            rl_orderDetail.setVisibility(View.VISIBLE);
            // The listener captures this bean, and a later bind replaces it. incomesExpensesType 3
            // opens the equity order, 6 opens the after-sale detail, and anything else opens the
            // normal order detail. Each one passes the same "orderNo" extra.
            orderDetail.setOnClickListener(v -> {
                // 跳转对应订单详情
                if (bean.incomesExpensesType == 3) {
                    //权益订单详情
                    Intent intent = new Intent(context, EquityOrderActivity.class);
                    intent.putExtra("orderNo", bean.orderNo);
                    context.startActivity(intent);
                } else if (bean.incomesExpensesType == 6) {
                    //售后详情
                    Intent intent = new Intent(context, AsDetailActivity.class);
                    intent.putExtra("orderNo", bean.orderNo);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderNo", bean.orderNo);
                    context.startActivity(intent);
                }
            });
        }

        // For example, with value 12 and way "积分" the account row shows "12", and with any other
        // way it shows "¥12". These rows show the raw values, while tv_money goes through
        // CommonUtils.formatPrice.
        String unitFor = usePoints ? "" : "¥";
        tv_future.setText(unitFor + bean.exceptValue);
        tv_account.setText(unitFor + bean.value);
        // TextUtils.isEmpty hides this row for a null or empty orderNo. It is tested separately
        // from the rl_orderDetail check above.
        relative_orderno.setVisibility(TextUtils.isEmpty(bean.orderNo) ? View.GONE : View.VISIBLE);
        tv_orderno.setText(bean.orderNo);
    }

}
