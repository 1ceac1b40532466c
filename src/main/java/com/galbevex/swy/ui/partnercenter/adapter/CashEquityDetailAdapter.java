/*
 * Binds one EquityDetailEntity per row, with a month header that only the first row bound for each
 * month may show. hashMap records, per month, the adapter position that claimed the header, and
 * the header's income text comes from CashEquityDetailActivity.getMonthIncome. reset must be
 * called whenever the list is replaced, because the old positions would otherwise decide which
 * rows show headers. The row icon is found by drawable name, and the state decides the date text,
 * the money colour and the look of the state tag.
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
import com.galbevex.swy.ui.partnercenter.CashEquityDetailActivity;
import com.galbevex.swy.utils.DensityUtils2;

import java.util.HashMap;
import java.util.List;

/**
 * 用途：现金权益明细页列表适配器
 */
public class CashEquityDetailAdapter extends BaseQuickAdapter<EquityDetailEntity, BaseViewHolder> {

    private String[] profitTypeNames = new String[]{"个人", "团队", "管理"};
    /**
     * Month to the adapter position of the row that shows its header.
     */
    private HashMap<String, Integer> hashMap = new HashMap<>();

    public CashEquityDetailAdapter(@Nullable List<EquityDetailEntity> data) {
        super(R.layout.item_cash_equity_detail, data);
    }

    /**
     * Forgets every month-to-position claim; without it, after new data the old claimed positions
     * would still decide which rows show headers.
     */
    public void reset() {
        hashMap.clear();
    }

    @Override
    protected void convert(BaseViewHolder helper, EquityDetailEntity item) {
        // The first row bound for a month claims its header and sets its text; with months A, A, B
        // at positions 0, 1, 2, A maps to 0 and B to 2.
        if (!hashMap.containsKey(item.getMonth())) {
            hashMap.put(item.getMonth(), helper.getAdapterPosition());
            helper.setText(R.id.tv_time1, item.getMonth());
            // The cast ties this adapter to CashEquityDetailActivity; any other context makes it
            // throw ClassCastException.
            helper.setText(R.id.tv_month_total_income, "收入：¥" + ((CashEquityDetailActivity) mContext).getMonthIncome(item.getMonth()));
        }
        // Header shown only on the claiming row and never at position 0; in the A, A, B example
        // only position 2 shows it. The claim goes to whichever row binds first, not the lowest
        // position.
        if (hashMap.get(item.getMonth()) == helper.getAdapterPosition() && helper.getAdapterPosition() != 0) {
            helper.getView(R.id.rl).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rl).setVisibility(View.GONE);
        }
        // Icon looked up by name from the equity type, e.g. type 2 looks for drawable
        // image_equity_type2.
        helper.setImageResource(R.id.iv, mContext.getResources().getIdentifier("image_equity_type" + item.getEquityType(), "drawable", mContext.getPackageName()));
        // profitType 0, 1 or 2 appends (个人), (团队) or (管理); any other value appends nothing.
        String typeName = item.getProfitType() >= 0 && item.getProfitType() < profitTypeNames.length ? "(" + profitTypeNames[item.getProfitType()] + ")" : "";
        helper.setText(R.id.tv_type, item.getProfitName() + typeName);
        helper.setText(R.id.tv_title, item.getIncomesExpensesDescribe());
        helper.setText(R.id.tv_money, "+¥" + item.getValue());
        // Null becomes empty because a switch on a null String throws; empty then falls to the
        // default branch.
        String state = item.getState() == null ? "" : item.getState();
        switch (state) {
            // Settled entry: both create and settle dates, gold amount, and no state tag.
            case "3":
                helper.setText(R.id.tv_time, "创建日" + item.getCreateTime() + " 结算日" + item.getUpdateTime());
                helper.setTextColor(R.id.tv_money, Color.parseColor("#C9934B"));
                helper.setVisible(R.id.tv_state, false);
                break;
            case "4":
                showState(helper, item, "不计入", "#999999", "#999999");
                break;
            // Every state other than "3" and "4", empty included, is shown as not yet posted.
            default:
                showState(helper, item, "未入账", "#C9934B", "#333333");
                break;
        }
    }

    /**
     * Shared by the "4" and default branches: shows the create date only, makes the tag visible
     * with text and colour, and gives it a border in the same colour.
     */
    private void showState(BaseViewHolder helper, EquityDetailEntity item, String stateText, String stateColor, String moneyColor) {
        helper.setText(R.id.tv_time, "创建日" + item.getCreateTime());
        helper.setVisible(R.id.tv_state, true);
        helper.setText(R.id.tv_state, stateText);
        helper.setTextColor(R.id.tv_state, Color.parseColor(stateColor));
        // mutate() gives this row its own drawable state, so the stroke set next does not recolour
        // other rows that share the same resource.
        GradientDrawable gradientDrawable = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.rounded_e5e5e5_9_primary_no_bg).mutate();
        // The 0.8 dp border width is converted to pixels for the current screen density.
        gradientDrawable.setStroke(DensityUtils2.dp2px(mContext, 0.8f), Color.parseColor(stateColor));
        helper.getView(R.id.tv_state).setBackground(gradientDrawable);
        helper.setTextColor(R.id.tv_money, Color.parseColor(moneyColor));
    }
}
