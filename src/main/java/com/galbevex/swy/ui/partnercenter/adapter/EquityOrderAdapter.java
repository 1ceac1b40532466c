/*
 * Binds one EquityOrdereEntity per row: order number, create date, a state label from stateName,
 * and a text block built from the order's profit details. Each detail becomes one line of name, or
 * content when the name is null, followed by its value.
 */
package com.galbevex.swy.ui.partnercenter.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.EquityOrdereEntity;
import com.galbevex.swy.mvp.bean.ProfitOverEntity;

import java.util.List;

/**
 * 用途：权益订单列表适配器（订单号、状态、创建日与收益明细）
 */
public class EquityOrderAdapter extends BaseQuickAdapter<EquityOrdereEntity, BaseViewHolder> {

    public EquityOrderAdapter(@Nullable List<EquityOrdereEntity> data) {
        super(R.layout.item_equity_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquityOrdereEntity item) {
        helper.setText(R.id.tv_order, "订单号：" + item.getOrderNo());
        helper.setText(R.id.tv_create_time, "创建日：" + item.getCreateTime());
        helper.setText(R.id.tv_state, stateName(item.getState()));
        StringBuilder details = new StringBuilder();
        // A null detail list leaves the block empty.
        if (item.getProfitDetails() != null) {
            for (ProfitOverEntity detail : item.getProfitDetails()) {
                // Details with neither name nor content are skipped, so they add no blank line.
                if (detail.getProfitName() == null && detail.getProfitContent() == null) {
                    continue;
                }
                // The newline goes before every entry but the first, so the text has no leading or
                // trailing line break.
                if (details.length() > 0) {
                    details.append("\n");
                }
                // Name wins over content; e.g. name null, content "X", value 5 gives the line "X
                // 5".
                details.append(detail.getProfitName() != null ? detail.getProfitName() : detail.getProfitContent())
                        .append(" ").append(detail.getValue());
            }
        }
        helper.setText(R.id.tv_content, details.toString());
    }

    /**
     * "1" or "2" shows 进行中, "3" shows 已结算, and anything else, null included, shows 已失效.
     */
    private String stateName(String state) {
        if ("1".equals(state) || "2".equals(state)) {
            return "进行中";
        }
        return "3".equals(state) ? "已结算" : "已失效";
    }
}
