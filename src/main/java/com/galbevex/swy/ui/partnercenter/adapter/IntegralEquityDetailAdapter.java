/*
 * Renders points-equity ledger rows grouped by month, with a month header above the first bound
 * row of each month. The map from month to adapter position persists across binds: the first
 * position bound for a month claims its header. resetMonthCache must be called whenever the list
 * is replaced, or old positions keep headers on the wrong rows. The month income text is read from
 * the host IntegralEquityDetailActivity, and each entry's state string picks its badge, colours
 * and date line.
 */
package com.galbevex.swy.ui.partnercenter.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.EquityDetailEntity;
import com.galbevex.swy.ui.partnercenter.IntegralEquityDetailActivity;
import com.galbevex.swy.utils.DensityUtils2;

import java.util.HashMap;
import java.util.List;

/**
 * 用途：积分权益详细页列表适配器
 */

public class IntegralEquityDetailAdapter extends BaseQuickAdapter<EquityDetailEntity, BaseViewHolder> {

    /**
     * Indexed by the entry's profit type, so that value must be 0, 1 or 2; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] profitTypeNames = new String[]{"个人", "团队", "管理"};
    private HashMap<String, Integer> hashMap = new HashMap<>();

    public void resetMonthCache() {
        hashMap.clear();
    }

    public IntegralEquityDetailAdapter(@Nullable List<EquityDetailEntity> data) {
        super(R.layout.item_cash_equity_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquityDetailEntity item) {

        // A row writes the header text if its month is unclaimed or if it already owns that month;
        // e.g. months A, A, B bound in order store A→0 and B→2, and rebinding row 2 later still
        // passes.
        if (!hashMap.containsKey(item.getMonth()) || hashMap.get(item.getMonth()) == helper.getAdapterPosition()) {
            hashMap.put(item.getMonth(), helper.getAdapterPosition());
            helper.setText(R.id.tv_time1, item.getMonth());
            // Casting mContext requires the adapter to be hosted by IntegralEquityDetailActivity;
            // any other context throws ClassCastException.
            helper.setText(R.id.tv_month_total_income, "收入：" + ((IntegralEquityDetailActivity) mContext).getMonthIncome(item.getMonth()) + "  " + item.getIntegralTypeNam());
        }
        // The header block is shown only on the owning row and never at position 0, so the first
        // month's header stays hidden inside the list.
        if (hashMap.containsKey(item.getMonth()) && hashMap.get(item.getMonth()) == helper.getAdapterPosition() && helper.getAdapterPosition() != 0) {
            helper.getView(R.id.rl).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rl).setVisibility(View.GONE);
        }
        // getIdentifier returns 0 when no drawable named image_equity_type plus the type value
        // exists.
        helper.setImageResource(R.id.iv, mContext.getResources().getIdentifier("image_equity_type" + item.getEquityType(), "drawable", mContext.getPackageName()));
        helper.setText(R.id.tv_type, item.getProfitName() + "(" + profitTypeNames[item.getProfitType()] + ")");
        helper.setText(R.id.tv_title, item.getIncomesExpensesDescribe());
        // States other than "1" to "4" match no case, so these views keep whatever the recycled
        // holder showed before.
        switch (item.getState()) {
            case "4":
                helper.setText(R.id.tv_time, "创建日" + item.getCreateTime());
                helper.setVisible(R.id.tv_state, true);
                helper.setText(R.id.tv_money, "+" + item.getValue());
                helper.setText(R.id.tv_state, "不计入");
                helper.setTextColor(R.id.tv_state, Color.parseColor("#999999"));
                GradientDrawable gradientDrawable = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.rounded_e5e5e5_9_primary_no_bg).mutate();
                gradientDrawable.setStroke(DensityUtils2.dp2px(mContext, 0.8f), Color.parseColor("#999999"));
                helper.getView(R.id.tv_state).setBackground(gradientDrawable);
                helper.setTextColor(R.id.tv_money, Color.parseColor("#999999"));
                break;
            case "3":
                helper.setText(R.id.tv_time, "创建日" + item.getCreateTime() + " 结算日" + item.getUpdateTime());
                helper.setText(R.id.tv_money, "+" + item.getValue());
                helper.setTextColor(R.id.tv_money, Color.parseColor("#C9934B"));
                helper.setVisible(R.id.tv_state, false);
                break;
            case "1":
            case "2":
                helper.setText(R.id.tv_time, "创建日" + item.getCreateTime());
                helper.setVisible(R.id.tv_state, true);
                helper.setText(R.id.tv_money, "+" + item.getValue());
                helper.setText(R.id.tv_state, "未入账");
                helper.setTextColor(R.id.tv_state, Color.parseColor("#C9934B"));
                // gradientDrawable was declared under case "4"; the whole switch shares one scope,
                // so it is assigned here without a new declaration.
                gradientDrawable = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.rounded_e5e5e5_9_primary_no_bg).mutate();
                gradientDrawable.setStroke(DensityUtils2.dp2px(mContext, 0.8f), Color.parseColor("#C9934B"));
                helper.getView(R.id.tv_state).setBackground(gradientDrawable);
                helper.setTextColor(R.id.tv_money, Color.parseColor("#333333"));
                break;
        }
    }
}
