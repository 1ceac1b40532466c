/*
 * Lists pushed orders. Each row shows the order number, the orderer, the payment text from
 * OrderHelper, a deduction banner styled by displayState, and a nested goods list backed by
 * OrderGoodsAdapter. Tapping any goods item opens OrderDetailActivity for the containing order
 * with its orderNo and the orderType given at construction. displayState and orderType are fixed
 * per adapter, so all rows share one banner style and one detail type.
 */
package com.galbevex.swy.ui.workbench.order.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.ui.workbench.order.OrderHelper;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.ui.order.detail.OrderDetailActivity;

import java.util.List;

public class OrderPushAdapter extends BaseListAdapter<OrderBean> {
    private Context context;
    private RecyclerView goodsRecyclerView;
    private OrderGoodsAdapter goodsAdapter;
    private List<OrderBean> orders;
    private TextView orderNoView;
    private TextView nameView;
    private TextView totalView;
    private int orderType;
    private int displayState;

    public OrderPushAdapter(Context context, List<OrderBean> datas, int orderType,int displayState) {
        super(datas, R.layout.item_order_push);
        this.context = context;
        this.orders = datas;
        this.orderType = orderType;
        this.displayState = displayState;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        // A null order entry returns early and leaves the holder as it was last bound.
        if (orders.get(position) == null) {
            return;
        }
        OrderBean orderBean = orders.get(position);
        holder.setText(R.id.item_order_push_no, "订单号：" + orders.get(position).orderNo);
        holder.setText(R.id.item_order_push_name, "下单人：" + orderBean.appUserName);
        holder.setText(R.id.item_order_push_total, "" + OrderHelper.formatPaymentText(orders.get(position).sellerOrderType, orders.get(position).orderAmount, orders.get(position).usedExchangeIntegral,orders.get(position).integralTypeName));


        TextView debit = holder.getView(R.id.item_order_push_deduction);
        // displayState 2 shows the deducted amount using the same payment text as the total. 3
        // shows a fixed message in #EB3D20. Any other value leaves the banner as the layout or a
        // prior bind set it.
        if(displayState == 2){
            debit.setBackgroundResource(R.drawable.shape_bottom_10_fff4e7);
            debit.setTextColor(ContextCompat.getColor(context, R.color.color_333));
            debit.setText("已扣货款：" + OrderHelper.formatPaymentText(orders.get(position).sellerOrderType, orders.get(position).orderAmount, orders.get(position).usedExchangeIntegral,orders.get(position).integralTypeName));
        } else if(displayState == 3){
            debit.setBackgroundResource(R.drawable.shape_bottom_10_ffede6);
            debit.setTextColor(Color.parseColor("#EB3D20"));
            debit.setText("贷款不足，已转交");
        }

        // 初始化商品列表
        goodsRecyclerView = holder.getView(R.id.item_order_push_rcv);
        goodsRecyclerView.setHasFixedSize(true);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // goodsRecyclerView and goodsAdapter are fields overwritten on each bind, so they only
        // point at the most recently bound row. Each row's own adapter stays attached to its
        // RecyclerView.
        goodsAdapter = new OrderGoodsAdapter(orders.get(position).orderGoodsDetailsList);
        goodsRecyclerView.setAdapter(goodsAdapter);
        // The item index pos is not used: every goods item opens the whole order, identified by
        // the outer position captured at bind.
        goodsAdapter.setOnItemClickListener(pos -> {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("orderNo", orders.get(position).orderNo);
            intent.putExtra("type", orderType);
            context.startActivity(intent);
        });
    }
}
