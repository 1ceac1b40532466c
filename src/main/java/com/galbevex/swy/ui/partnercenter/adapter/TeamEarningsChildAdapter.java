/*
 * Renders the bills within one year of team earnings: each row shows the billing-cycle text,
 * creation time and the payment amount to two decimals. Its button opens
 * TeamEarningsDetailActivity for that bill.
 */
package com.galbevex.swy.ui.partnercenter.adapter;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.TeamEarningsListBean;
import com.galbevex.swy.ui.partnercenter.TeamEarningsDetailActivity;
import com.galbevex.swy.utils.DecimalUtils;

import java.util.List;

public class TeamEarningsChildAdapter extends BaseQuickAdapter<TeamEarningsListBean.ListBean, BaseViewHolder> {

    private Context context;

    public TeamEarningsChildAdapter(Context context, @Nullable List<TeamEarningsListBean.ListBean> data) {
        super(R.layout.item_team_earnings_two, data);
        this.context = context;
    }

    public TeamEarningsChildAdapter(Context context, int layoutResId, @Nullable List<TeamEarningsListBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TeamEarningsListBean.ListBean item) {
        helper.setText(R.id.item_team_earnings_two_billCycle_explain, item.getBillCycleExplain());
        helper.setText(R.id.item_team_earnings_two_time, item.getBillCreateTime());
        // String.valueOf turns the amount into text before DecimalUtils formats it to two
        // decimals.
        helper.setText(R.id.item_team_earnings_two_money, DecimalUtils.formatTwoDecimals(String.valueOf(item.getPaymentAmount())));
        // The listener is replaced on each bind and captures this row's item, so a recycled holder
        // opens the bill it currently shows.
        helper.getView(R.id.item_team_earnings_two_btn).setOnClickListener(v -> {
            // No FLAG_ACTIVITY_NEW_TASK is added, so context should be an Activity; the bill id is
            // passed under the extra key billId.
            Intent intent = new Intent(context, TeamEarningsDetailActivity.class);
            intent.putExtra("billId", item.getBillId());
            context.startActivity(intent);
        });
    }
}
