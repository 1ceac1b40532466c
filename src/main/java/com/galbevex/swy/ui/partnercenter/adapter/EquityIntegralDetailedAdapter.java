/*
 * Binds one EquitItemyEntity per row: the profit name, the total profit, and the already-arrived
 * and not-yet-arrived amounts. Each amount is formatted by NumberFormatUtils.formatDecimal and
 * followed by the integral type name as its unit.
 */
package com.galbevex.swy.ui.partnercenter.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.EquityEntity;
import com.galbevex.swy.utils.NumberFormatUtils;

import java.util.List;

/**
 * 用途：权益列表中每项的收益明细（个人/团队/管理收益，已到账与未到账）
 */
public class EquityIntegralDetailedAdapter extends BaseQuickAdapter<EquityEntity.EquitItemyEntity, BaseViewHolder> {

    public EquityIntegralDetailedAdapter(@Nullable List<EquityEntity.EquitItemyEntity> data) {
        super(R.layout.item_equity_detailed, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquityEntity.EquitItemyEntity item) {
        // A null or empty type name becomes "", so amounts never end in the text "null" and simply
        // show without a unit.
        String unit = TextUtils.isEmpty(item.getIntegralTypeName()) ? "" : item.getIntegralTypeName();
        helper.setText(R.id.tv_name, item.getProfitName());
        helper.setText(R.id.tv_money, NumberFormatUtils.formatDecimal(item.getProfit()) + unit);
        helper.setText(R.id.tv_settlement_profit, "已到账：" + NumberFormatUtils.formatDecimal(item.getPersonalArrivalAccount()) + unit);
        helper.setText(R.id.tv_norecorded_money, "未到账：" + NumberFormatUtils.formatDecimal(item.getPersonalOutstandingAccount()) + unit);
    }
}
