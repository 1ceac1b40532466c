/*
 * Shows one order's goods followed by its free gifts in a single list. Positions below
 * orderInfos.size() are goods rows and the rest are gift rows, whose index is shifted back by the
 * goods count before giftGoods is read. order.sellerOrderType decides which image and quantity
 * fields gifts use, how a goods price is printed and which detail screen a tap opens. Each goods
 * row can show an after-sales label taken from refundStates. Tapping that label fills the item
 * with order-level data and hands it to the listener set through setListener.
 */
package com.galbevex.swy.ui.order.detail.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.ui.insurance.InsuranceManagerActivity;
import com.galbevex.swy.ui.shop.BigGiftDetailActivity;
import com.galbevex.swy.ui.shop.FreeGiftDetailActivity;
import com.galbevex.swy.ui.shop.IntegralDetailActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DecimalUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GoodsJumpUtils;

import java.util.List;

/**
 * desc ：订单列表的商品列表adapter
 */
public class OrderGoodsAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * Must not be null, because getItemCount and getItemViewType call size() on it without a
     * check.
     */
    private List<OrderBean.OrderInfo> orderInfos;

    /**
     * May be null, in which case getItemCount counts zero gift rows.
     */
    private List<OrderBean.GiftGoodsBean> giftGoods;

    public static final int TYPE_GOODS = 3;//商品item
    public static final int TYPE_GIFT = 8;//赠品item
    private int giftCount;

    private Context context;
    private OrderBean order;

    /**
     * Indexed directly by item.refundState in bindGoodsItem, so refundState must lie in 0..4; for
     * example, refundState 2 shows "退款成功".
     */
    private String[] refundStates = new String[]{"申请售后", "售后中", "退款成功", "退款失败", "退款关闭"};

    /**
     * When true, the after-sales label is hidden unless order.groupBargainingState is 2.
     */
    private boolean bargainingFlag;
    private OrderDetailAdapter.OnGoodsClickListener listener;

    public OrderGoodsAdapter(List<OrderBean.OrderInfo> orderInfos, List<OrderBean.GiftGoodsBean> giftGoods, Context context, OrderBean order, boolean bargainingFlag) {
        this.orderInfos = orderInfos;
        this.giftGoods = giftGoods;
        this.context = context;
        this.order = order;
        this.bargainingFlag = bargainingFlag;
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any other viewType, but getItemViewType only ever returns TYPE_GOODS or
        // TYPE_GIFT.
        CommonViewHolder holder = null;
        switch (viewType) {
            case TYPE_GOODS:
                //商品
                View itemGoods = LayoutInflater.from(context).inflate(R.layout.common_order_goodsitem_item, parent, false);
                holder = new GoodsViewHolder(itemGoods);
                break;
            case TYPE_GIFT:
                //赠品
                View itemGift = LayoutInflater.from(context).inflate(R.layout.common_order_gift_goods_item, parent, false);
                holder = new GiftViewHolder(itemGift);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        // For example, with 3 goods and 2 gifts, adapter position 4 becomes giftGoods index 1.
        if (holder instanceof GoodsViewHolder)
            bindGoodsItem(holder, position);
        else if (holder instanceof GiftViewHolder)
            bindGiftItem(holder, position - orderInfos.size());
    }

    /**
     * 处理赠品的view
     */
    private void bindGiftItem(CommonViewHolder holder, int position) {
        // Type 1 reads skuImg, while types 2 and 4 read goodsImage; any other type sets no image.
        if(order.sellerOrderType==1)
            holder.setImageUrl(R.id.order_img, giftGoods.get(position).skuImg);
        else if(order.sellerOrderType==2)
            holder.setImageUrl(R.id.order_img, giftGoods.get(position).goodsImage);
        else if(order.sellerOrderType==4)
            holder.setImageUrl(R.id.order_img, giftGoods.get(position).goodsImage);

        // A null or empty name shows ""; otherwise the name gets a 32dp first-line indent from
        // buildIndentedText.
        holder.setText(R.id.order_name, TextUtils.isEmpty(giftGoods.get(position).giftGoodsName) ? "" : buildIndentedText(giftGoods.get(position).giftGoodsName));
        // Type 1 reads giftGoodsNumber, while types 2 and 4 read giftGoodsNum; any other type sets
        // no quantity.
        if(order.sellerOrderType==1)
            holder.setText(R.id.order_num, "x" + giftGoods.get(position).giftGoodsNumber);
        else if(order.sellerOrderType==2)
            holder.setText(R.id.order_num, "x" + giftGoods.get(position).giftGoodsNum);
        else if(order.sellerOrderType==4)
            holder.setText(R.id.order_num, "x" + giftGoods.get(position).giftGoodsNum);

        holder.setText(R.id.order_money, "¥0.00");
        // The lambda captures the already-shifted gift index, so giftId comes from the right
        // entry.
        holder.setOnClickListener(R.id.order_itemdetail, (v -> {
            Intent intent = new Intent(context, FreeGiftDetailActivity.class);
            intent.putExtra("giftId", giftGoods.get(position).giftGoodsId);
            context.startActivity(intent);
        }));
    }

    /**
     * 处理商品的view
     */
    private void bindGoodsItem(CommonViewHolder holder, int position) {

        OrderBean.OrderInfo item = orderInfos.get(position);
        // The store name appears only on the first goods row, and never for type 3 orders.
        holder.setVisible(R.id.order_store, position == 0 && order.sellerOrderType != 3);
        holder.setText(R.id.order_store, item.storeName);
        holder.setImageUrl(R.id.order_img, item.goodsImage);
        //如果是防伪的商品，要使用防伪商品的那个名字
        if (item.isSourceAuth())
            holder.setText(R.id.order_name, CommonUtils.indentSpanLevel(context, item.goodsName, 1));
        else
            holder.setText(R.id.order_name, item.goodsName);

        // The small sign appears exactly when the name above was indented by indentSpanLevel.
        holder.setVisible(R.id.item_counterfeit_sign_small, item.isSourceAuth());
        GlideImageUtils.loadImage((ImageView) holder.getView(R.id.item_counterfeit_sign_small), UiConstants.URL_AUTH_IMG2);
        // The insurance row also needs a non-null orderAuthInsurance, because getInsuranceNo is
        // read from it.
        if (item.isSourceAuth() && (item.orderState == 3 || item.orderState == 4
                || item.orderState == 6 || item.orderState == 13) && item.orderAuthInsurance != null) {
            //商品为防伪商品，并且订单的状态是已支付/未提货，待发货，已发货，已完成
            holder.setVisible(R.id.ll_order_auth_insurance, true);
            holder.setText(R.id.order_auth_insurance, "保单号 " + item.orderAuthInsurance.getInsuranceNo());
        } else
            holder.setVisible(R.id.ll_order_auth_insurance, false);
        // Bound on every goods row whether or not the insurance row is visible; it passes this
        // item's orderNo.
        holder.setOnClickListener(R.id.order_auth_insurance_detail, (v -> {
            Intent intent = new Intent(context, InsuranceManagerActivity.class);
            intent.putExtra("orderNo", item.orderNo);
            context.startActivity(intent);
        }));
        holder.setTextOrHide(R.id.order_standard, "规格:" + (item.notos));
        holder.setText(R.id.order_num, "x" + item.buyNum);

        // A non-null, non-zero ladderPrice replaces goodsPrice; for example, goodsPrice 99.0 with
        // ladderPrice 89.5 prints "¥" plus formatTwoDecimals(89.5).
        Double price = item.goodsPrice;
        if (item.ladderPrice != null && item.ladderPrice != 0d) {
            price = item.ladderPrice;
        }
        // Type 3 shows the stripped integral value followed by CommonUtils.exchangeIntegralName; the
        // "+amount元" part appears only when usedExchangeIntegralAmount is non-zero.
        if (order.sellerOrderType == 3) {
            if (0 == item.usedExchangeIntegralAmount)
                holder.setText(R.id.order_money, DecimalUtils.stripTrailingZeros(item.usedExchangeIntegral) + CommonUtils.exchangeIntegralName);

            else
                holder.setText(R.id.order_money, DecimalUtils.stripTrailingZeros(item.usedExchangeIntegral) + CommonUtils.exchangeIntegralName + "+" + DecimalUtils.formatTwoDecimals(item.usedExchangeIntegralAmount) + "元");
        } else
            holder.setText(R.id.order_money, "¥" + DecimalUtils.formatTwoDecimals(price));
        // Worked case: orderState 6, isSupportAfterSales 1, profitSettlementState 1 and
        // refundState 0 fail the inner test, so the label is hidden; the same item with
        // refundState 1 shows "售后中" when no bargaining is running.
        if (((item.orderState == 3 || item.orderState == 4) || item.orderState == 6 || item.orderState == 13)
                && item.isSupportAfterSales == 1) {
            if (item.profitSettlementState == 0 || (item.profitSettlementState == 1 && item.refundState != 0)) {
                //未结算；（已经结算后，并且不是申请售后）
                if (order.groupBargainingState == 2 || !bargainingFlag) {
                    //不是砍价商品或已经砍价失败
                    holder.setVisible(R.id.order_as, true);
                    holder.setText(R.id.order_as, refundStates[item.refundState]);
                } else {
                    //砍价进行中 。隐藏申请售后
                    holder.setVisible(R.id.order_as, false);
                }
            } else {
                //不应该显示，不需要售后
                holder.setVisible(R.id.order_as, false);
            }
        } else {
            //不应该显示，不需要售后
            holder.setVisible(R.id.order_as, false);
        }
        // The listener receives the label text read back from the view, so what it does depends on
        // the refundStates entry set above; with no listener set, taps do nothing.
        holder.setOnClickListener(R.id.order_as, (v) -> {//在不同的售后状态，处理点击事件
            if (null != listener) {
                //一些不是商品里的信息，要使用原有的sku补充上
                item.supplierId = order.supplierId;
                item.supplierName = order.supplierName;
                item.freightAmount = order.freightAmount;
                item.pickupWay = order.pickupWay;
                listener.onGoodsClick(holder.getTextString(R.id.order_as), item);
            }
        });
        // Type 3 opens IntegralDetailActivity and type 2 opens BigGiftDetailActivity, both keyed
        // by spu; type 1 goes through GoodsJumpUtils with goodsSpuId; any other type, such as 4,
        // does nothing on tap.
        holder.setOnClickListener(R.id.order_itemdetail, (v) -> {
            //跳到对应的商品详情页
            switch (order.sellerOrderType) {
                case 3:
                    Intent intent = new Intent(context, IntegralDetailActivity.class);
                    intent.putExtra("integralGoodsNo", "" + item.spu);
                    context.startActivity(intent);
                    break;
                case 1:
                    GoodsJumpUtils.openGoodsDetail(context, item.goodsSpuId + "", null);
                    break;
                case 2:
                    Intent intent2 = new Intent(context, BigGiftDetailActivity.class);
                    intent2.putExtra("comboGoodsNo", "" + item.spu);
                    context.startActivity(intent2);
                    break;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Recomputed on every call, so it follows changes to the giftGoods reference.
        giftCount = giftGoods == null ? 0 : giftGoods.size();//赠品的数量
        return orderInfos.size() + giftCount;//这里放的是订单或赠品中包含的商品
    }


    @Override
    public int getItemViewType(int position) {
        // The same split point that onBindViewHolder subtracts for gift rows.
        if (position < orderInfos.size())
            return TYPE_GOODS;
        else
            return TYPE_GIFT;
    }


    /**
     * May be called after construction; until it is, after-sales taps are ignored.
     */
    public void setListener(OrderDetailAdapter.OnGoodsClickListener listener) {
        this.listener = listener;
    }


    /**
     * Carries no state; its type alone lets onBindViewHolder route binding with instanceof.
     */
    private class GoodsViewHolder extends CommonViewHolder {

        public GoodsViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class GiftViewHolder extends CommonViewHolder {

        public GiftViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * title must be non-null because its length() bounds the span; the only caller skips empty
     * names.
     */
    private SpannableString buildIndentedText(String title) {
        SpannableString spannableString = new SpannableString(title);
        // The first line is indented by 32dp converted to pixels, and wrapped lines start at 0.
        int indentationPx = DensityUtils2.dp2px(context, 32); // 设置缩进大小，可以根据需求调整
        LeadingMarginSpan leadingMarginSpan = new LeadingMarginSpan.Standard(
                indentationPx, // 首行缩进
                0 //后续行缩进
        );

        spannableString.setSpan(leadingMarginSpan, 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
