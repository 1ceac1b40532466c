/*
 * Lists the orders that spent or returned allowance, labelling each row by its order status and
 * opening the order's detail screen on tap. The four arrays run in parallel and are indexed by the
 * same status value modulo 4: index 1 is a cancellation, 2 a refund and 3 a purchase.
 * Cancellations and refunds show a plus sign in red, while purchases show a minus in dark grey.
 */
package com.galbevex.swy.ui.wallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.mvp.bean.AllowanceIncomeDetailBean;
import com.galbevex.swy.ui.order.detail.OrderDetailActivity;
import com.galbevex.swy.utils.OnSingleClickListener;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.adapter.CommonViewHolder;

import java.util.List;

public class AllowanceOrderUsedAdapter extends BaseListAdapter<AllowanceIncomeDetailBean.UserAllowanceUserByGoodsVO> {
    private List<AllowanceIncomeDetailBean.UserAllowanceUserByGoodsVO> orders;
    private Context context;
    /**
     * Index 0 is blank in the text arrays, so a status of 0 or 4 yields an empty label, no sign
     * and the dark default colour.
     */
    private String[] cancelTexts = new String[] {"", "取消订单", "退款", "消费购物"};
    private String[] shortStatusTexts = new String[] {"", "取消", "退款", "购买"};
    private String[] statusSigns = new String[] {"", "+", "+", "-"};
    private String[] statusColors = new String[] {"#333333", "#FF0E20", "#FF0E20", "#333333"};
    public AllowanceOrderUsedAdapter(Context context, List<AllowanceIncomeDetailBean.UserAllowanceUserByGoodsVO> orders){
        super(orders,R.layout.item_allowance_orderused);
        this.context = context;
        this.orders = orders;
    }
    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        AllowanceIncomeDetailBean.UserAllowanceUserByGoodsVO item = getData().get(position);
        // For example, status 2 with goods name X gives the title 退款[X]; the modulo keeps any
        // non-negative status inside the four-entry arrays.
        holder.setText(R.id.item_allowance_order_used_title,shortStatusTexts[item.getOrderStatus()%4] + "["+item.getGoodsName()+"]");
        holder.setText(R.id.item_allowance_order_used_time,cancelTexts[item.getOrderStatus()%4] + " "+item.getTradeTime());
        holder.setTextAndColor(R.id.item_allowance_order_used_price,(CharSequence) (statusSigns[item.getOrderStatus()%4] + item.getAllowance()), Color.parseColor(statusColors[item.getOrderStatus()%4]));
        // The listener is replaced on every bind, so a recycled row always opens the order it
        // currently shows.
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(context,OrderDetailActivity.class);
                // The order number travels under the extra key orderNo.
                intent.putExtra("orderNo",item.orderNo);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getDataCount() {
        return ValidateUtils.isEmptyValue(orders) ? 0 : orders.size();
    }
}
