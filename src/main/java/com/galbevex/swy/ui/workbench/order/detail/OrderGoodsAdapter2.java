/*
 * Shows an order's goods followed by its gift goods in one list. Positions below orderInfos.size()
 * are goods rows; later positions are gift rows. getItemViewType chooses the holder class, and
 * onBindViewHolder dispatches on that class, passing gift rows an index rebased to zero. How
 * prices and quantities are shown depends on the order's sellerOrderType. A goods row may show an
 * after-sales button. Tapping it copies supplier, freight and pickup fields from the order onto
 * the goods item, then hands the item and the button's text to the listener set via
 * setOnOrderActionListener.
 */
package com.galbevex.swy.ui.workbench.order.detail;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DecimalUtils;
import com.galbevex.swy.utils.DensityUtils2;

import java.util.List;

public class OrderGoodsAdapter2 extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * getItemViewType only ever returns these two ids, and they are the only cases
     * onCreateViewHolder inflates for.
     */
    public static final int TYPE_GOODS = 3;
    public static final int TYPE_GIFT = 8;
    private Context context;
    private List<OrderBean.OrderInfo> orderInfos;
    /**
     * After-sales labels indexed by refundState 0–4. The label shown is read back from the view
     * and passed to the listener as the action.
     */
    private String[] state = {"申请售后", "售后中", "退款成功", "退款失败", "退款关闭"};

    private OrderDetailAdapter.OnItemClickListener listener;
    private OrderBean order;
    private List<OrderBean.GiftGoodsBean> giftGoods;
    /**
     * Recomputed on every getItemCount call; a null giftGoods list counts as zero gifts.
     */
    private int giftCount;


    public OrderGoodsAdapter2(List<OrderBean.OrderInfo> orderInfoList, List<OrderBean.GiftGoodsBean> giftGoods,
                              Context context, OrderBean order) {
        this.orderInfos = orderInfoList;
        this.giftGoods = giftGoods;
        this.context = context;
        this.order = order;
    }

    private class OrderGoodsViewHolder extends CommonViewHolder {

        public OrderGoodsViewHolder(View view) {
            super(view);
        }
    }

    private class GiftGoodsViewHolder extends CommonViewHolder {

        public GiftGoodsViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {

        if (holder instanceof OrderGoodsViewHolder) {
            bindOrderInfo(holder, position);
        }else if (holder instanceof GiftGoodsViewHolder) {
            // Gift rows start after the goods. For example, with 3 goods, position 4 binds
            // giftGoods.get(1).
            bindGiftGoods(holder,position- orderInfos.size());
        }

    }

    @Override
    public int getItemCount() {

        giftCount = giftGoods == null ? 0 : giftGoods.size();

        return orderInfos.size() + giftCount;
    }


    @Override
    public int getItemViewType(int position) {
        if (position < orderInfos.size()) {
            return TYPE_GOODS;
        } else {
            return TYPE_GIFT;
        }
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_GOODS:
                View inflate = LayoutInflater.from(context).inflate(R.layout.common_order_goodsitem_item, parent, false);

                return new OrderGoodsViewHolder(inflate);
            case TYPE_GIFT:
                View giftView = LayoutInflater.from(context).inflate(R.layout.common_order_gift_goods_item, parent, false);
                return new GiftGoodsViewHolder(giftView);
        }
        return null;
    }

    private void bindGiftGoods(CommonViewHolder holder, int position) {
        // Image and quantity come from different gift fields for sellerOrderType 1 and 2. For any
        // other type, these views keep what they last showed.
        if (order.sellerOrderType == 1) {
            holder.setImageUrl(R.id.order_img, giftGoods.get(position).skuImg);
            holder.setText(R.id.order_num,  "x" + giftGoods.get(position).giftGoodsNumber);
        } else if (order.sellerOrderType == 2) {
            holder.setImageUrl(R.id.order_img, giftGoods.get(position).goodsImage);
            holder.setText(R.id.order_num,  "x" + giftGoods.get(position).giftGoodsNum);
        }

        // A null or empty gift name shows as blank; any other name gets the first-line indent. The
        // price text is fixed at ¥0.00 for every gift.
        holder.setText(R.id.order_name,TextUtils.isEmpty(giftGoods.get(position).giftGoodsName)?"":buildIndentedName(giftGoods.get(position).giftGoodsName));
        holder.setText(R.id.order_money, "¥0.00");
    }

    private void bindOrderInfo(CommonViewHolder holder, int position) {

        OrderBean.OrderInfo orderInfo = orderInfos.get(position);
        // The store name is shown only on the first goods row, and never for sellerOrderType 3.
        holder.setVisible(R.id.order_store, position == 0 && order.sellerOrderType != 3);
        holder.setText(R.id.order_store, orderInfo.storeName);

        holder.setImageUrl(R.id.order_img, orderInfo.goodsImage);
        holder.setText(R.id.order_name, orderInfo.goodsName);
        holder.setText(R.id.order_standard, "规格:" + orderInfo.notos);
        holder.setText(R.id.order_num, "x" + orderInfo.buyNum);

        // A non-null, non-zero ladderPrice replaces goodsPrice for display. For example,
        // goodsPrice 20 with ladderPrice 18 shows 18. This value is used only outside type 3.
        Double goodsPrice = orderInfo.goodsPrice;
        if (orderInfo.ladderPrice != null && orderInfo.ladderPrice != 0) {
            goodsPrice = orderInfo.ladderPrice;
        }
        // Type 3 shows the integral amount followed by CommonUtils.exchangeIntegralName. The cash part is
        // appended only when usedExchangeIntegralAmount is non-zero, as "+" plus two decimals plus
        // "元".
        if(order.sellerOrderType == 3){
            if(0 == orderInfo.usedExchangeIntegralAmount){
                holder.setText(R.id.order_money, DecimalUtils.stripTrailingZeros(orderInfo.usedExchangeIntegral) + CommonUtils.exchangeIntegralName);

            }else{
                holder.setText(R.id.order_money, DecimalUtils.stripTrailingZeros(orderInfo.usedExchangeIntegral) + CommonUtils.exchangeIntegralName+"+"+DecimalUtils.formatTwoDecimals(orderInfo.usedExchangeIntegralAmount) + "元");
            }
        }else{
            holder.setText(R.id.order_money, DecimalUtils.formatTwoDecimals(goodsPrice) + "元");
        }

        // The button appears only when orderState is 3, 4, 6 or 13, profitSettlementState is 0 and
        // isSupportAfterSales is 1. Every other path hides it, so recycled rows stay consistent.
        // refundState indexes the label array, so it has to be within 0–4 here.
        if (orderInfo.orderState == 3 || orderInfo.orderState == 4 || orderInfo.orderState == 6 || orderInfo.orderState == 13) {
            if (orderInfo.profitSettlementState == 0) {
                if (orderInfo.isSupportAfterSales == 1) {

                    holder.setVisible(R.id.order_as, true);
                    holder.setText(R.id.order_as, state[orderInfo.refundState]);

                } else {
                    holder.setVisible(R.id.order_as, false);
                }
            } else {
                holder.setVisible(R.id.order_as, false);
            }
        } else {
            holder.setVisible(R.id.order_as, false);
        }

        // The listener is checked at tap time, so one set after binding still gets clicks. The
        // order-level fields are written onto the shared OrderInfo bean itself, so they stay on it
        // after the call.
        holder.setOnClickListener(R.id.order_as,v -> {
            if (null != listener) {
                orderInfo.supplierId = order.supplierId;
                orderInfo.supplierName = order.supplierName;
                orderInfo.freightAmount = order.freightAmount;
                orderInfo.pickupWay = order.pickupWay;
                listener.onItemClick(holder.getTextString(R.id.order_as), orderInfo);
            }
        });
    }
    private SpannableString buildIndentedName(String text) {
        SpannableString spannable = new SpannableString(text);

        // 构建缩进：首行缩进 32dp，后续行不缩进
        int margin = DensityUtils2.dp2px(context, 32);
        LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(
                margin,  // 首行缩进（像素）
                0        // 后续行缩进（像素）
        );

        // The span covers the whole string. Because a leading-margin span indents the first line
        // of each paragraph, a name containing line breaks gets the indent on every paragraph's
        // first line.
        spannable.setSpan(span, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }
    /**
     * Takes OrderDetailAdapter's listener type, so one handler can be shared with that adapter.
     */
    public void setOnOrderActionListener(OrderDetailAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

}
