/*
 * Fills each item_cloud_order row from the OrderBean at that position: the order number, the state
 * text and colour chosen by orderState, the total item count, who placed the order, the payment
 * text and the action buttons. Each row also gets its own nested RecyclerView of goods. A click on
 * any goods row opens CloudOrderDetailActivity with the order number and the orderType given at
 * construction. The presenter is only passed on to OrderHelper when the row's buttons are bound.
 */
package com.galbevex.swy.ui.workbench.order.detail;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.ui.workbench.order.OrderHelper;
import com.galbevex.swy.order.OrderPresenter;
import com.galbevex.swy.ui.workbench.order.CloudOrderDetailActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ValidateUtils;

import java.util.List;

public class CloudOrderAdapter extends BaseListAdapter<OrderBean> {
    private List<OrderBean> orders;
    /**
     * These view fields are reassigned on every bind with the views of the row being bound, so
     * they hold no per-order state between binds.
     */
    private TextView tvRed, tvAsh1, tvAsh2;
    private RecyclerView goodsRecyclerView;
    /**
     * This is replaced with a fresh adapter on each bind, so only the most recently bound row's
     * goods adapter is kept here.
     */
    private OrderGoodsAdapter goodsAdapter;
    private Context context;
    private OrderPresenter presenter;
    private int orderType;


    public CloudOrderAdapter(Context context,
                             List<OrderBean> dataList, int orderType, OrderPresenter presenter) {
        super(dataList, R.layout.item_cloud_order);
        this.presenter = presenter;
        this.context = context;
        // The same list object is given to the superclass, and bindItem indexes this reference by
        // position.
        this.orders = dataList;
        this.orderType = orderType;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so a holder is only reused for
        // the same position index.
        return position;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        // A null entry is skipped, so the row's views stay as the layout or an earlier bind left
        // them.
        if (orders.get(position) == null) {
            return;
        }
        OrderBean orderBean = orders.get(position);
        holder.setText(R.id.order_number, "订单号：" + orders.get(position).orderNo);
        // orderState indexes both lookup arrays directly, so it must be within their bounds or
        // ArrayIndexOutOfBoundsException is thrown.
        holder.setText(R.id.order_type, UiConstants.ORDER_STATE_DESCRIPTIONS[orders.get(position).orderState]);
        holder.setTextColor(R.id.order_type, ContextCompat.getColor(context, UiConstants.ORDER_STATE_COLORS[orders.get(position).orderState]));


        // This adds up buyNum over the goods lines: lines with buyNum 2 and 3 show 5 items. When
        // isEmptyValue reports the list empty, the count text is not set here.
        if (!ValidateUtils.isEmptyValue(orders.get(position).orderGoodsDetailsList)) {
            int num = 0;
            for (OrderBean.OrderInfo info : orders.get(position).orderGoodsDetailsList) {
                num += info.buyNum;
            }
            holder.setText(R.id.order_goodsNum, CommonUtils.htmlWrap("共" + num + "件商品", "", "&nbsp;&nbsp;&nbsp;", "#999999"));
        }
        // An isOrderRalet value of 1 labels the order as placed by the user for self-pickup. Any
        // other value shows the customer's name and the placed-for-customer label.
        if (orderBean.isOrderRalet == 1) {
            holder.setText(R.id.order_person, "下单人：自己");
            holder.setText(R.id.order_state, "零售单（自提订单）");
        } else {
            holder.setText(R.id.order_person, "下单人：" + orderBean.customerName);
            holder.setText(R.id.order_state, "零售单（代客下单）");
        }
        holder.setText(R.id.order_allmoney, OrderHelper.formatPaymentText(orders.get(position).sellerOrderType,
                orders.get(position).orderAmount, orders.get(position).usedExchangeIntegral,
                orders.get(position).integralTypeName));

        tvRed = (TextView) holder.getView(R.id.order_tv_red);
        tvAsh1 = (TextView) holder.getView(R.id.order_tv_ash1);
        tvAsh2 = (TextView) holder.getView(R.id.order_tv_ash2);
        // The three button views and the presenter are handed to OrderHelper for this order. What
        // each button shows is set there.
        OrderHelper.bindOrderButtons(context, presenter, orders.get(position), tvRed, tvAsh1, tvAsh2);
        // The divider line is hidden only when orderState is 3.
        holder.setVisible(R.id.order_line, !(orders.get(position).orderState == 3));

        goodsRecyclerView = (RecyclerView) holder.getView(R.id.order_recyclerview);
        goodsRecyclerView.setHasFixedSize(true);
        // A new goods adapter is built on each bind, so the nested list shows the goods of the
        // order at this position.
        goodsAdapter = new OrderGoodsAdapter(orders.get(position).orderGoodsDetailsList);
        goodsRecyclerView.setAdapter(goodsAdapter);
        // Every goods row of an order opens the same detail screen, which is keyed by the order
        // number at the outer position captured by the lambda.
        goodsAdapter.setOnItemClickListener(position1 -> {
            Intent intent = new Intent(context, CloudOrderDetailActivity.class);
            intent.putExtra( "orderNo", orders.get(position).orderNo );
            intent.putExtra( "type", orderType );
            context.startActivity(intent);
        });

    }

}
