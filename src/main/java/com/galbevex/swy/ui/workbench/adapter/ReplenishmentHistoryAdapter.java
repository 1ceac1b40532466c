/*
 * Lists replenishment applications, each showing a state label and color, the application time,
 * the direct superior, the amount and an optional level. The state code indexes the label and
 * color arrays directly. Tapping a row with state 2 opens the payment screen with the whole record
 * serialized to JSON. Any other state opens the detail screen by order id.
 */
package com.galbevex.swy.ui.workbench.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.mvp.bean.ApplyReplenishmentHistoryBean;
import com.galbevex.swy.ui.workbench.ApplyReplenishmentDetailActivity;
import com.galbevex.swy.ui.workbench.ReplenishmentPayActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GsonUtils;

import java.util.List;

public class ReplenishmentHistoryAdapter extends BaseListAdapter<ApplyReplenishmentHistoryBean.RecordsBean> {

    /**
     * Indexed by state codes 0 through 7, where 0, 6 and 7 map to an empty label. A code outside
     * 0–7 throws ArrayIndexOutOfBoundsException in bindItem.
     */
    private String[] stateTexts = {"", "已通过", "去付款", "待审核", "已通过", "已作废", "", ""};
    /**
     * Only codes 1–5 have a color, and bindItem applies one only in that range. Other codes keep
     * the text color the view already had.
     */
    private String[] stateColors = {"", "#00B580", "#FF9D00", "#FF4800", "#00B580", "#666666"};
    private Context context;

    public ReplenishmentHistoryAdapter(List<ApplyReplenishmentHistoryBean.RecordsBean> list, Context context) {
        super(list, R.layout.item_replenishment_history);
        this.context = context;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        ApplyReplenishmentHistoryBean.RecordsBean bean = getData().get(position);

        TextView state = (TextView) holder.getView(R.id.item_replenishment_history_state);

        // State 2 gets the rounded drawable; every other state is reset to transparent so a
        // recycled row does not keep the drawable.
        if (bean.getState() == 2) {
            state.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_12_no_primary_tran_bg));
        } else {
            state.setBackgroundColor(Color.TRANSPARENT);
        }

        state.setText(stateTexts[bean.getState()]);
        if (bean.getState() >= 1 && bean.getState() <= 5) {
            state.setTextColor(Color.parseColor(stateColors[bean.getState()]));
        }
        holder.setText(R.id.item_replenishment_history_time, "申请时间：" + bean.getCreateTime());
        holder.setText(R.id.item_replenishment_history_name, "直属上级：" + bean.getDirectorUserName());
        holder.setText(R.id.item_replenishment_history_money, CommonUtils.formatPrice(bean.getReplenishAmount()));

        // Only a null name hides the level view; an empty string still shows it.
        if (bean.getDirectorIdentityTypeName() == null) {
            holder.setVisible(R.id.item_replenishment_history_level, false);
        } else {
            holder.setVisible(R.id.item_replenishment_history_level, true);
            holder.setText(R.id.item_replenishment_history_level, bean.getDirectorIdentityTypeName());
        }

        holder.setOnClickListener(R.id.item_replenishment_history_root, v -> {
            if (bean.getState() == 2) {
                String data = GsonUtils.toJson(bean);
                Intent intent = new Intent(context, ReplenishmentPayActivity.class);
                intent.putExtra("getParentUserId", bean.getParentUserId());
                intent.putExtra("data", data);
                // A positive parentUserId sends isPlatform false; zero or a negative id sends
                // true. For example, an id of 0 opens the payment screen with isPlatform set to
                // true.
                if (bean.getParentUserId() > 0) {
                    intent.putExtra("isPlatform", false);
                } else {
                    intent.putExtra("isPlatform", true);
                }
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, ApplyReplenishmentDetailActivity.class);
                intent.putExtra("orderId", bean.getOrderId());
                context.startActivity(intent);
            }
        });

    }


}
