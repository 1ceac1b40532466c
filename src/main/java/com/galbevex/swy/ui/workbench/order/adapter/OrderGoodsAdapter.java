/*
 * Shows an order's goods rows followed by its gift rows in a single RecyclerView list. Positions
 * below orderInfos.size() are goods and the rest are gifts, so getItemViewType, onCreateViewHolder
 * and onBindViewHolder must all use the same split. orderBean.sellerOrderType decides which fields
 * each row reads and how the price is written. Tapping a goods row's after-sales label copies
 * supplier, freight and pickup values from orderBean onto that item, then hands it to the
 * registered listener.
 */
package com.galbevex.swy.ui.workbench.order.adapter;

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

/**
 * des:
 * 订单商品及赠品列表
 */

public class OrderGoodsAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    private List<OrderBean.OrderInfo> orderInfos;
    private List<OrderBean.GiftGoodsBean> giftGoods;
    private Context context;
    private int giftCount;
    /**
     * The two view-type constants only need to differ from each other; onCreateViewHolder switches
     * on them.
     */
    public static final int TYPE_GOODS = 3;//商品
    public static final int TYPE_GIFT = 8;//赠品
    private OrderDetailAdapter.OnGoodsClickListener listener;
    /**
     * Indexed directly by OrderInfo.refundState, so refundState 0 shows the first entry and 4
     * shows the last.
     */
    private String[] refundStateNames = {"申请售后", "售后中", "退款成功", "退款失败", "退款关闭"};

    private OrderBean orderBean;

    public OrderGoodsAdapter(List<OrderBean.OrderInfo> orderInfos, List<OrderBean.GiftGoodsBean> giftGoods, Context context, OrderBean orderBean) {
        this.orderInfos = orderInfos;
        this.giftGoods = giftGoods;
        this.context = context;
        this.orderBean = orderBean;
    }

    private void bindGiftItem(CommonViewHolder vh, int position) {
        // Only types 1 and 2 set the image and count, and they read different fields for each
        // (skuImg with giftGoodsNumber, or goodsImage with giftGoodsNum).
        if(orderBean.sellerOrderType == 1) {
            vh.setImageUrl(R.id.order_img, giftGoods.get(position).skuImg);
            vh.setText(R.id.order_num, "x" + giftGoods.get(position).giftGoodsNumber);
        }else if(orderBean.sellerOrderType == 2) {
            vh.setImageUrl(R.id.order_img, giftGoods.get(position).goodsImage);
            vh.setText(R.id.order_num, "x" + giftGoods.get(position).giftGoodsNum);
        }
        // An empty or null gift name is written as "" without the indent span; otherwise the name
        // gets the first-line indent from buildIndentedText.
        vh.setText(R.id.order_name, TextUtils.isEmpty(giftGoods.get(position).giftGoodsName) ? "" : buildIndentedText(giftGoods.get(position).giftGoodsName));
        vh.setText(R.id.order_money, "¥0.00");//赠品无金额
    }

    private void bindGoodsItem(CommonViewHolder vh, int position) {
        OrderBean.OrderInfo info = orderInfos.get(position);
        // The store header appears only on the first goods row and never for sellerOrderType 3.
        // The name is still set on every row, so a recycled row hides it only through visibility.
        vh.setVisible(R.id.order_store, position == 0 && orderBean.sellerOrderType != 3);
        vh.setText(R.id.order_store, info.storeName);

        vh.setImageUrl(R.id.order_img, info.goodsImage);
        vh.setText(R.id.order_name, info.goodsName);
        vh.setText(R.id.order_standard, "规格:" + info.notos);
        vh.setText(R.id.order_num, "x" + info.buyNum);
        Double goodsPrice = info.goodsPrice;
        // A ladder price replaces the base price only when it is present and non-zero. For
        // example, goodsPrice 12.5 with ladderPrice 10.0 shows 10.0, while ladderPrice null or 0.0
        // keeps 12.5.
        if(info.ladderPrice != null && info.ladderPrice != 0.0)
            goodsPrice = info.ladderPrice;
        // Type 3 shows points followed by CommonUtils.exchangeIntegralName. A cash part "+<amount>元" is added
        // only when usedExchangeIntegralAmount is not 0.0.
        if(orderBean.sellerOrderType == 3) {
           if(0.0 == info.usedExchangeIntegralAmount) {
               vh.setText(R.id.order_money, DecimalUtils.stripTrailingZeros(info.usedExchangeIntegral) + CommonUtils.exchangeIntegralName);
           }else {
               vh.setText(R.id.order_money, DecimalUtils.stripTrailingZeros(info.usedExchangeIntegral) + CommonUtils.exchangeIntegralName + "+" + DecimalUtils.formatTwoDecimals(info.usedExchangeIntegralAmount) + "元");
           }
        }else {
            vh.setText(R.id.order_money, DecimalUtils.formatTwoDecimals(goodsPrice) + "元");
        }
        //状态
        if ((info.orderState == 3 || info.orderState == 4 || info.orderState == 6 || info.orderState == 13)
                && (info.profitSettlementState == 0) && (info.isSupportAfterSales == 1)) {
            vh.setVisible(R.id.order_as, true);
            vh.setText(R.id.order_as, refundStateNames[info.refundState]);
        } else {
            vh.setVisible(R.id.order_as, false);
        }
        // The click handler is bound even when the label is hidden. It reads the listener at click
        // time, so calling setListener after binding still takes effect, and with no listener set
        // a tap does nothing.
        vh.setOnClickListener(R.id.order_as, v -> {
            if (listener != null) {
                // These writes change the shared OrderInfo object in orderInfos itself, so the
                // listener receives the item with order-level values attached.
                info.supplierId = orderBean.supplierId;
                info.supplierName = orderBean.supplierName;
                info.freightAmount = orderBean.freightAmount;
                info.pickupWay = orderBean.pickupWay;
                // The label's current text is passed along, so the receiver knows which refund
                // state the row was showing.
                listener.onGoodsClick(vh.getTextString(R.id.order_as), info);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder vh, int i) {
        //商品
        if (vh instanceof GoodsViewHolder) {
            bindGoodsItem(vh, i);
        } else if (vh instanceof GiftViewHolder) {
            // Gift indices start after the goods. With 3 goods and 2 gifts, positions 3 and 4
            // become gift indices 0 and 1.
            bindGiftItem(vh, i - orderInfos.size());
        }

    }

    @Override
    public int getItemCount() {
        // Recounted on every call. A null gift list counts as zero, but orderInfos must not be
        // null.
        giftCount = giftGoods == null ? 0 : giftGoods.size();
        return orderInfos.size() + giftCount;
    }

    @Override
    public int getItemViewType(int position) {
        //先显示商品，再显示赠品
        if (position < orderInfos.size()) {
            return TYPE_GOODS;
        } else {
            return TYPE_GIFT;
        }
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        switch (i) {
            case TYPE_GOODS:
                view = LayoutInflater.from(context).inflate(R.layout.common_order_goodsitem_item, viewGroup, false);
                return new GoodsViewHolder(view);
            case TYPE_GIFT:
                view = LayoutInflater.from(context).inflate(R.layout.common_order_gift_goods_item, viewGroup, false);
                return new GiftViewHolder(view);
            default:
                break;
        }
        return null;
    }

    /**
     * 构建带缩进的文本 (用于赠品名称显示)
     */
    private SpannableString buildIndentedText(String text) {
        SpannableString spannableString = new SpannableString(text);
        // The 32dp value is converted to pixels for this context, and the span indents only the
        // first line (the second argument, 0, applies to the other lines).
        int indentSize = DensityUtils2.dp2px(context, 32);
        LeadingMarginSpan.Standard indentSpan = new LeadingMarginSpan.Standard(indentSize, 0);
        // The span covers the whole text, from index 0 to text.length().
        spannableString.setSpan(indentSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public void setListener(OrderDetailAdapter.OnGoodsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Empty subclass that only marks goods rows, so onBindViewHolder can tell row kinds apart with
     * instanceof.
     */
    private class GoodsViewHolder extends CommonViewHolder {
        public GoodsViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Empty subclass that only marks gift rows for the instanceof check in onBindViewHolder.
     */
    private class GiftViewHolder extends CommonViewHolder {
        public GiftViewHolder(View view) {
            super(view);
        }
    }
}
