/*
 * Lists replenishment orders with each order's state label, time, user name, amount, avatar and
 * optional level. Tapping a row opens ApplyReplenishmentSubordinateDetailActivity with the order
 * id. State 3 is drawn in an orange pill, and every other state in a neutral grey one.
 */
package com.galbevex.swy.ui.workbench.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.ApplyReplenishmentHistoryBean;
import com.galbevex.swy.ui.workbench.ApplyReplenishmentSubordinateDetailActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;

import java.util.List;

/**
 * @Description 补货订单
 */
public class ReplenishmentHistoryAdapter2 extends BaseListAdapter<ApplyReplenishmentHistoryBean.RecordsBean> {

    private Context context;

    private String[] stateColors = {"", "#00B580", "#FF9D00", "#FF4800", "#00B580", "#666666"};
    /**
     * Indexed directly by the order state, so the state must be 0 to 7; 1 and 4 both read 已通过, and
     * 0, 6 and 7 give an empty label.
     */
    private String[] stateTexts = {"", "已通过", "待付款", "待审核", "已通过", "已作废", "", ""};

    public ReplenishmentHistoryAdapter2(List<ApplyReplenishmentHistoryBean.RecordsBean> items, Context context) {
        super(items, R.layout.item_replenishment_subordinate_history);
        this.context = context;
    }

    @Override
    protected void bindItem(final CommonViewHolder holder, int position) {
        // Reads from getData(), the list held by the base adapter, because this class keeps no
        // list of its own.
        final ApplyReplenishmentHistoryBean.RecordsBean item = getData().get(position);
        TextView stateTv = (TextView) holder.getView(R.id.item_replenishment_subordinate_history_state);
        stateTv.setText(stateTexts[item.getState()]);
        // Color and background are set in both branches, so a reused row never keeps the highlight
        // of an earlier state-3 order.
        if (item.getState() == 3) {
            stateTv.setTextColor(Color.parseColor("#FF9D00"));
            stateTv.setBackgroundResource(R.drawable.rounded_12_no_14ff6c00_bg);
        } else {
            stateTv.setTextColor(Color.parseColor("#3A2C16"));
            stateTv.setBackgroundResource(R.drawable.rounded_12_no_f5f5f5_bg);
        }

        holder.setText(R.id.item_replenishment_subordinate_history_time, item.getCreateTime());
        holder.setText(R.id.item_replenishment_subordinate_history_name, item.getUserName());
        holder.setText(R.id.item_replenishment_subordinate_history_money, CommonUtils.formatPrice(item.getReplenishAmount()));
        GlideImageUtils.loadImage((ImageView) holder.getView(R.id.item_replenishment_subordinate_history_head), item.getUserHead());
        // The level label is hidden only when the name is null; an empty name still shows an empty
        // label.
        if (item.getIdentityTypeName() == null) {
            holder.setVisible(R.id.item_replenishment_subordinate_history_level, false);
        } else {
            holder.setVisible(R.id.item_replenishment_subordinate_history_level, true);
            holder.setText(R.id.item_replenishment_subordinate_history_level, item.getIdentityTypeName());
        }
        holder.setOnClickListener(R.id.item_replenishment_subordinate_history_root, view -> {
            /*补货详情*/
            Intent intent = new Intent(context, ApplyReplenishmentSubordinateDetailActivity.class);
            // item is captured at bind time, so a tap opens the order that was bound to this row.
            intent.putExtra("orderId",item.getOrderId());
            context.startActivity(intent);
        });
    }

}
