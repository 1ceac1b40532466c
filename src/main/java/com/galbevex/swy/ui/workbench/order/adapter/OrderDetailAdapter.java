/*
 * Shows one order's details as a RecyclerView with five fixed rows: a status header with a
 * countdown, logistics and address, a nested goods list, a payment breakdown and order info with
 * copy, chat and call actions. The constructor and updateOrder take the goods and gift lists out
 * of the order's logistics-goods bean, and getItemCount stays at zero until the goods list has
 * entries. getItemViewType maps each position to a type, onCreateViewHolder inflates one layout
 * per type, and onBindViewHolder picks a bind method by holder class; each bind method reads the
 * shared order field. The goods row hands its lists and the listener from setListener to
 * OrderGoodsAdapter.
 */
package com.galbevex.swy.ui.workbench.order.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.base.MeiqiaChatLauncher;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.ui.logistics.LogisticsActivity;
import com.galbevex.swy.ui.logistics.OrderTrackingActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.DecimalUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CountDownTextView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    /**
     * View types for the first three fixed rows; TYPE_EXTRA is not returned by getItemViewType.
     */
    public final static int TYPE_HEAD = 1;
    public final static int TYPE_LOGISTICS = 2;
    public final static int TYPE_GOODS = 3;
    public final static int TYPE_EXTRA = 8;

    /**
     * Payment row types: position 3 takes one of these three according to order.sellerOrderType
     * (1, 2 or 3), and position 4 always takes TYPE_OTHER.
     */
    public final static int TYPE_PAY_ORDINARY = 4;
    public final static int TYPE_PAY_GIFT = 5;
    public final static int TYPE_PAY_INTEGRAL = 6;
    public final static int TYPE_OTHER = 7;

    private Context context;
    private LayoutInflater inflater;
    private OrderBean order;
    /**
     * Bean holding logistics, goods and gift lists; on a failed read it is replaced by an empty
     * bean so bindLogistics can still read its fields.
     */
    private OrderBean.OrderLogGoodsBean logGoods;
    private List<OrderBean.OrderInfo> goodsList;
    private List<OrderBean.GiftGoodsBean> giftList;
    private List<OrderBean.GiftGoodsBean> discountGiftList;
    /**
     * Size of goodsList, recomputed on each getItemCount call and used to offset the gift index in
     * onBindViewHolder.
     */
    private int goodsCount;
    private int unusedIndex, unusedCount;
    private String hintText, subText;
    private String[] afterSaleStates = {"申请售后", "售后中", "退款成功", "退款失败", "退款关闭"};

    /**
     * Reads the nested lists straight from the order; if order.orderLogisticsVoGoodsDetails is
     * null, the NullPointerException is caught, goodsList stays null and the adapter shows no
     * rows.
     */
    public OrderDetailAdapter(Context context, OrderBean order) {
        this.context = context;
        this.order = order;
        this.inflater = LayoutInflater.from(context);
        try {
            logGoods = order.orderLogisticsVoGoodsDetails;
            goodsList = logGoods.goodsDetailsVoList;
            giftList = logGoods.giftGoodsVoList;
            discountGiftList = logGoods.discountActivityGiftRelList;
        } catch (Exception e) {
            logGoods = new OrderBean.OrderLogGoodsBean();
            e.printStackTrace();
        }
    }

    /**
     * Swaps in a new order and rebuilds the lists; unlike the constructor, it merges the
     * discount-activity gifts into giftList, so the goods adapter receives both kinds in one list.
     */
    public void updateOrder(OrderBean order) {
        this.order = order;
        try {
            logGoods = order.orderLogisticsVoGoodsDetails;
            goodsList = logGoods.goodsDetailsVoList;
            giftList = logGoods.giftGoodsVoList;
            // A missing gift list becomes an empty one so the discount gifts below can still be
            // appended.
            if (giftList == null) {
                giftList = new ArrayList<>();
            }
            // The discount gifts are appended to the list object taken from the bean, so that list
            // grows in place rather than being copied.
            if (logGoods.discountActivityGiftRelList != null) {
                giftList.addAll(logGoods.discountActivityGiftRelList);
            }
        } catch (Exception e) {
            logGoods = new OrderBean.OrderLogGoodsBean();
            e.printStackTrace();
        }
        // Rebinds all five rows, since any of them may read the changed order.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Side effect: goodsCount is refreshed here each time the RecyclerView asks for the count.
        goodsCount = goodsList == null ? 0 : goodsList.size();
        // The row count is fixed at 5 whatever the goods count; for example 3 goods still give 5
        // rows, because all goods share the single nested list row at position 2. With no goods
        // the whole screen is empty.
        return goodsCount == 0 ? 0 : 5;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        }
        if (position == 1) {
            return TYPE_LOGISTICS;
        }
        if (position == 2) {
            return TYPE_GOODS;
        } else if (position == 3) {
            // The layout of the payment row follows sellerOrderType; any value other than 1, 2 or
            // 3 falls through to the superclass's default view type.
            if (order.sellerOrderType == 1) {
                return TYPE_PAY_ORDINARY;
            } else if (order.sellerOrderType == 2) {
                return TYPE_PAY_GIFT;
            } else if (order.sellerOrderType == 3) {
                return TYPE_PAY_INTEGRAL;
            }
        } else if (position == 4) {
            return TYPE_OTHER;
        } else {
            return super.getItemViewType(position);
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // One layout and holder class per view type; onBindViewHolder relies on these holder
        // classes to choose the bind method.
        switch (viewType) {
            case TYPE_HEAD:
                view = inflater.inflate(R.layout.layout_orderd_head, parent, false);
                return new HeadViewHolder(view);
            case TYPE_LOGISTICS:
                view = inflater.inflate(R.layout.layout_orderd_logadd, parent, false);
                return new LogisticsViewHolder(view);
            case TYPE_GOODS:
                view = inflater.inflate(R.layout.common_order_goods_item, parent, false);
                return new GoodsListViewHolder(view);
            case TYPE_PAY_ORDINARY:
                view = inflater.inflate(R.layout.layout_orderd_pay_details_ordinary, parent, false);
                return new OrdinaryPayViewHolder(view);
            case TYPE_PAY_GIFT:
                view = inflater.inflate(R.layout.layout_orderd_pay_details_gift, parent, false);
                return new GiftPayViewHolder(view);
            case TYPE_PAY_INTEGRAL:
                view = inflater.inflate(R.layout.layout_orderd_pay_details_integral, parent, false);
                return new IntegralPayViewHolder(view);
            case TYPE_OTHER:
                view = inflater.inflate(R.layout.layout_orderd_other, parent, false);
                return new FooterViewHolder(view);
        }
        return null;
    }

    /**
     * Stores the header texts and triggers a full rebind of all rows.
     */
    public void setStatusText(String text, String subText) {
        hintText = text;
        this.subText = subText;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        // Tags the row view with its adapter position before binding.
        holder.itemView.setTag(position);
        if (holder instanceof HeadViewHolder) {
            //头部状态 和其他一些信息
            bindHead(holder);
        } else if (holder instanceof LogisticsViewHolder) {
            bindLogistics(holder);
        } else if (holder instanceof GoodsListViewHolder) {
            // The offset of 2 skips the header and logistics rows; the goods binder itself binds
            // the whole list and ignores this index.
            bindGoodsList(holder, position - 2);
        } else if (holder instanceof GiftGoodsViewHolder) {
            bindGiftGoods(holder, position - 2 - goodsCount);
        } else if (holder instanceof OrdinaryPayViewHolder) {
            bindOrdinaryPay(holder);
        } else if (holder instanceof GiftPayViewHolder) {
            bindGiftPay(holder);
        } else if (holder instanceof IntegralPayViewHolder) {
            bindIntegralPay(holder);
        } else if (holder instanceof FooterViewHolder) {
            bindOtherInfo(holder);
        }
    }


    private void bindHead(CommonViewHolder holder) {
        // orderState is used directly as an index into the description array, so it must lie
        // within that array's bounds.
        holder.setText(R.id.orderdetail_hint, UiConstants.ORDER_STATE_DESCRIPTIONS[order.orderState]);
        //头部背景图
        holder.setImageRes(R.id.orderd_iv_bg, R.drawable.orderd_wp_bg);

        final CountDownTextView countDownView = holder.getView(R.id.orderdetail_countdown);
        // Three cases: no timeout and no transfer record hides the countdown, a timeout starts a
        // live countdown, and otherwise a transfer audit remark, if any, is shown in the same
        // view.
        if (order.orderTimeOut == null && order.lastOfflineTransferAuditRecord == null) {

            holder.setVisible(R.id.orderdetail_countdown, false);
        } else if (order.orderTimeOut != null) {
            holder.setVisible(R.id.orderdetail_countdown, true);
            // The timeout string is turned into remaining milliseconds and counted down in 1000 ms
            // steps, so the text updates once a second.
            final long millis = DateUtils.parseDurationMillis(order.orderTimeOut);
            countDownView.setStart(context, millis, 1000, new CountDownTextView.CountDownListener() {

                @Override
                public void onTick(long ms) {
                    countDownView.setText("剩" + DateUtils.formatDuration(ms) + "自动关闭");
                }

                @Override
                public void onFinish() {

                    // When the countdown reaches zero the view is removed from the layout instead
                    // of showing a zero duration.
                    countDownView.setVisibility(View.GONE);

                }
            });
        } else if (order.lastOfflineTransferAuditRecord.auditRemarks != null) {

            countDownView.setText(order.lastOfflineTransferAuditRecord.auditRemarks);

        }
    }

    /**
     * 绑定物流
     */
    private void bindLogistics(CommonViewHolder holder) {

        // The latest-logistics line shows only when the seller logistics entry exists, its remarks
        // are non-empty, at least one package exists and lType equals 1; in every other case it is
        // hidden.
        if (logGoods.sellerLogistics != null) {

            if (!TextUtils.isEmpty(logGoods.sellerLogistics.remarks) && order.packagesNumber >= 1 && logGoods.sellerLogistics.lType == 1) {

                holder.setVisible(R.id.logadd_relative_log, true);

                holder.setTextOrHide(R.id.logadd_tv_info, logGoods.sellerLogistics.remarks);
                holder.setTextOrHide(R.id.logadd_tv_time, logGoods.sellerLogistics.createTimeStr);
            } else {
                holder.setVisible(R.id.logadd_relative_log, false);

            }
        } else {
            holder.setVisible(R.id.logadd_relative_log, false);

        }

        holder.setVisible(R.id.goods_head_img, false);
        holder.setText(R.id.goods_head_address, order.appUserConsigneeAddress);


        // Recipient name, two spaces, then the phone number as masked by ValidateUtils.maskMobile.
        holder.setText(R.id.goods_head_name, order.appUserAddressName + "  " + ValidateUtils.maskMobile(order.appUserAddressPhone));


        // The click target depends on the package count: 0 or 1 package opens
        // OrderTrackingActivity for a single track, and 2 or more open LogisticsActivity; both
        // receive the order number under the "orderNo" extra.
        holder.setOnClickListener(R.id.logadd_relative_log, v -> {
            //查物流
            if (order.packagesNumber <= 1) {


                Intent intent = new Intent(context, OrderTrackingActivity.class);
                intent.putExtra("orderNo", order.orderNo);
                context.startActivity(intent);
            } else {

                Intent intent = new Intent(context, LogisticsActivity.class);
                intent.putExtra("orderNo", order.orderNo);
                context.startActivity(intent);

            }

        });
    }


    private void bindGoodsList(CommonViewHolder holder, int p) {

        RecyclerView recycler = holder.getView(R.id.recycler);
        // A new layout manager and goods adapter are set on every bind, so the nested list always
        // reflects the current goodsList and giftList.
        recycler.setLayoutManager(new LinearLayoutManager(context));

        // The listener is read here at bind time, so setListener must be called before this row
        // binds, or the goods adapter gets the old value.
        OrderGoodsAdapter goodsAdapter = new OrderGoodsAdapter(goodsList, giftList, context, order);
        goodsAdapter.setListener(listener);
        recycler.setAdapter(goodsAdapter);
    }

    private void bindGiftGoods(CommonViewHolder holder, int p) {
        // Gift fields differ by order type: type 1 uses skuImg and giftGoodsNumber, type 2 uses
        // goodsImage and giftGoodsNum; other types leave the image and count as they were.
        if (order.sellerOrderType == 1) {
            holder.setImageUrl(R.id.order_img, giftList.get(p).skuImg);
            holder.setText(R.id.order_num, "x" + giftList.get(p).giftGoodsNumber);
        } else if (order.sellerOrderType == 2) {
            holder.setImageUrl(R.id.order_img, giftList.get(p).goodsImage);
            holder.setText(R.id.order_num, "x" + giftList.get(p).giftGoodsNum);
        }
        holder.setText(R.id.order_name, buildIndentedText(giftList.get(p).giftGoodsName));
        // Gifts always show a zero price.
        holder.setText(R.id.order_money, "¥0.00");
    }

    private SpannableString buildIndentedText(String title) {
        SpannableString ss = new SpannableString(title);
        // The indent is 32 dp converted to pixels for the current screen density.
        int indentDp = DensityUtils2.dp2px(context, 32);
        // Only the first line is indented by this amount (rest margin 0); wrapped lines start at
        // the left edge.
        LeadingMarginSpan.Standard spanDp = new LeadingMarginSpan.Standard(indentDp, 0);
        ss.setSpan(spanDp, 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private void bindOrdinaryPay(CommonViewHolder holder) {
        // Freight shows with a "+" and the cash payment with no prefix; each amount goes through
        // CommonUtils.formatPrice after a "¥" sign.
        holder.setPriceWithPrefix(R.id.order_other_freight, "¥" + CommonUtils.formatPrice(order.freightAmount), "+");
        holder.setPriceWithPrefix(R.id.order_other_needmoney, "¥" + CommonUtils.formatPrice(order.orderCashPayment), "");
        holder.setText(R.id.order_other_ordermoney, "¥" + CommonUtils.formatPrice(order.orderAmount));
        holder.setText(R.id.order_other_goodsmoney, "¥" + CommonUtils.formatPrice(order.totalCommodityPrice));

        if (TextUtils.isEmpty(order.usedBalanceAmount)) {
            holder.setVisible(R.id.ll_used_balance_amount, false);
        } else {
            holder.setVisible(R.id.ll_used_balance_amount, true);
            holder.setPriceWithPrefix(R.id.tv_used_balance_amount, "¥" + CommonUtils.formatPrice(order.usedBalanceAmount), "-");
        }
        // Each optional discount row's parent container is hidden when the amount string is empty
        // or parses to 0; the string must otherwise be numeric, since Double.parseDouble throws
        // NumberFormatException.
        if (TextUtils.isEmpty(order.discountAmount) || Double.parseDouble(order.discountAmount) == 0) {
            ((ViewGroup) holder.getView(R.id.tv_discount_amount).getParent()).setVisibility(View.GONE);
        } else {
            ((ViewGroup) holder.getView(R.id.tv_discount_amount).getParent()).setVisibility(View.VISIBLE);
            holder.setPriceWithPrefix(R.id.tv_discount_amount, "¥" + CommonUtils.formatPrice(order.discountAmount), "-");
        }
        if (TextUtils.isEmpty(order.memberDiscountAmount) || Double.parseDouble(order.memberDiscountAmount) == 0) {
            ((ViewGroup) holder.getView(R.id.tv_member_discount_amount).getParent()).setVisibility(View.GONE);
        } else {
            ((ViewGroup) holder.getView(R.id.tv_member_discount_amount).getParent()).setVisibility(View.VISIBLE);
            holder.setPriceWithPrefix(R.id.tv_member_discount_amount, "¥" + CommonUtils.formatPrice(order.memberDiscountAmount), "-");
        }
        if (TextUtils.isEmpty(order.couponAmount) || Double.parseDouble(order.couponAmount) == 0) {
            ((ViewGroup) holder.getView(R.id.tv_coupon_amount).getParent()).setVisibility(View.GONE);
        } else {
            ((ViewGroup) holder.getView(R.id.tv_coupon_amount).getParent()).setVisibility(View.VISIBLE);
            holder.setPriceWithPrefix(R.id.tv_coupon_amount, "¥" + CommonUtils.formatPrice(order.couponAmount), "-");
        }
        // States 1, 5 and 11 label the amount as still to pay ("需付款"); every other state labels it
        // as paid ("实付款").
        holder.setText(R.id.order_other_needmoney_text, order.orderState == 1 || order.orderState == 5 ||
                order.orderState == 11 ? "需付款" : "实付款");
    }

    private void bindGiftPay(CommonViewHolder holder) {
        holder.setPriceWithPrefix(R.id.order_other_freight, "¥" + CommonUtils.formatPrice(order.freightAmount), "+");
        holder.setPriceWithPrefix(R.id.order_other_needmoney, "¥" + CommonUtils.formatPrice(order.orderCashPayment), "");
        holder.setText(R.id.order_other_ordermoney, "¥" + CommonUtils.formatPrice(order.orderAmount));
        holder.setText(R.id.order_other_goodsmoney, "¥" + CommonUtils.formatPrice(order.totalCommodityPrice));
        if (TextUtils.isEmpty(order.usedBalanceAmount)) {
            holder.setVisible(R.id.ll_used_balance_amount, false);
        } else {
            holder.setVisible(R.id.ll_used_balance_amount, true);
            holder.setPriceWithPrefix(R.id.tv_used_balance_amount, "¥" + CommonUtils.formatPrice(order.usedBalanceAmount), "-");
        }
        // The shop-coupon row is visible only when a goods coupon was used and its amount is
        // non-zero, but its amount text is set either way.
        holder.setVisible(R.id.ll_shopCoupon, order.isUseGoodsCoupon == 1 && order.goodsVoucherAmount != 0);
        holder.setPriceWithPrefix(R.id.tv_shopCoupon, "¥" + CommonUtils.formatPrice(order.goodsVoucherAmount), "-");

        // Combo coupon takes precedence over rights; at most one of the voucher rows is updated.
        if (order.isUseComboCoupon == 1) {
            holder.setVisible(R.id.ll_voucher, order.comboCouponAmount > 0);
            holder.setPriceWithPrefix(R.id.tv_voucher, "¥" + CommonUtils.formatPrice(order.voucherAmount), "-");
        } else if (order.isUseRights == 1) {
            if (null != order.orderLogisticsVoGoodsDetails && null != order.orderLogisticsVoGoodsDetails.goodsDetailsVoList && order.orderLogisticsVoGoodsDetails.goodsDetailsVoList.size() > 0) {
                OrderBean.OrderInfo orderInfo = order.orderLogisticsVoGoodsDetails.goodsDetailsVoList.get(0);
                // The rights saving is computed from the first goods item only: (goodsPrice -
                // rightsPrice) × buyNum. For example, prices 99 and 79 with buyNum 2 give 40,
                // shown with a "-" prefix; a result of 0 or less hides the row.
                double rightsAmount = (orderInfo.goodsPrice - orderInfo.rightsPrice) * orderInfo.buyNum;
                holder.setVisible(R.id.ll_voucher_amount, rightsAmount > 0);
                holder.setPriceWithPrefix(R.id.tv_voucher_amount, "¥" + CommonUtils.formatPrice(rightsAmount), "-");
            }
        }

        holder.setText(R.id.order_other_needmoney_text, order.orderState == 1 || order.orderState == 5 ||
                order.orderState == 11 ? "需付款" : "实付款");
    }

    private void bindIntegralPay(CommonViewHolder holder) {
        holder.setPriceWithPrefix(R.id.order_other_freight, "¥" + CommonUtils.formatPrice(order.freightAmount), "+");

        String orderAmount = "", integralText = "";
        // integralText stays empty when no points were used, which also drops the "+" joiner in
        // the totals below.
        if (order.usedExchangeIntegral != 0) {
            integralText = DecimalUtils.stripTrailingZeros(order.usedExchangeIntegral) + CommonUtils.exchangeIntegralName;
        }
        holder.setText(R.id.order_other_needmoney, "¥" + CommonUtils.formatPrice(order.orderCashPayment));


        // Order total combines points and cash. For example, points with orderAmount 0 show only
        // the points text, no points with orderAmount 10 show only "¥" plus the formatted 10, and
        // both together are joined by "+".
        if (order.orderAmount == 0) {
            holder.setText(R.id.order_other_ordermoney, integralText);
        } else {
            orderAmount = "¥" + CommonUtils.formatPrice(order.orderAmount);
            holder.setText(R.id.order_other_ordermoney, integralText + ((TextUtils.isEmpty(integralText)) ? ("") : ("+")) + orderAmount);
        }
        // Goods total uses the same rule with usedExchangeIntegralAmount as the cash part.
        holder.setText(R.id.order_other_goodsmoney, order.usedExchangeIntegralAmount == 0 ? integralText : integralText + (((TextUtils.isEmpty(integralText)) ? ("") : ("+")) + "¥" + CommonUtils.formatPrice(order.usedExchangeIntegralAmount)));

        // The deduction row's parent is hidden when no points were used; otherwise it shows the
        // point count with a "-" prefix.
        if (order.usedExchangeIntegral == 0) {
            ((ViewGroup) holder.getView(R.id.tv_used_integral_deduct_amount).getParent()).setVisibility(View.GONE);
        } else {
            ((ViewGroup) holder.getView(R.id.tv_used_integral_deduct_amount).getParent()).setVisibility(View.VISIBLE);
            holder.setPriceWithPrefix(R.id.tv_used_integral_deduct_amount, DecimalUtils.stripTrailingZeros(Double.valueOf(order.usedExchangeIntegral)), "-");
        }
        holder.setText(R.id.tv_integral_name, CommonUtils.exchangeIntegralName);


        if (TextUtils.isEmpty(order.usedBalanceAmount)) {
            holder.setVisible(R.id.ll_used_balance_amount, false);
        } else {
            holder.setVisible(R.id.ll_used_balance_amount, true);
            holder.setPriceWithPrefix(R.id.tv_used_balance_amount, "¥" + CommonUtils.formatPrice(order.usedBalanceAmount), "-");
        }

        holder.setText(R.id.order_other_needmoney_text, order.orderState == 1 || order.orderState == 5 || order.orderState == 11 ? "需付款" : "实付款");
    }


    /**
     * Each info line is built by buildLabel; setTextOrHide is used for the order number and times,
     * while the payment method is fixed to online payment.
     */
    private void bindOtherInfo(CommonViewHolder holder) {
        holder.setTextOrHide(R.id.order_other_orderno, buildLabel("订单编号", order.orderNo));
        holder.setTextOrHide(R.id.order_other_time, buildLabel("提交时间", order.createTimeStr));
        holder.setTextOrHide(R.id.order_other_paytime, buildLabel("付款时间", order.paymentTimeStr));
        holder.setText(R.id.order_pay_type, buildLabel("支付方式", "在线支付"));
        holder.setOnClickListener(R.id.order_other_copy, v -> {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // A null order number is copied as "0" so the clipboard always receives text.
            ClipData mClipData = ClipData.newPlainText("text", order.orderNo == null ? "0" : order.orderNo);
            cm.setPrimaryClip(mClipData);
            ToastUtil.showShort("复制成功");
        });

        holder.setOnClickListener(R.id.order_other_kf, v -> {
            // The throttle check drops repeated taps before a chat or login screen is opened.
            if (ClickThrottle.isClickAllowed()) {
                if (UserManager.isLoggedIn()) {
                    // The context is cast to Activity here, so this adapter must be created with
                    // an Activity context for the chat button to work.
                    new MeiqiaChatLauncher((Activity) context, null);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });



        holder.setOnClickListener(R.id.order_other_tel, v -> {
            // Opens the shared call dialog with the store's phone number from the order.
            CommonUtils.showCallDialog(context, "卖家电话 ", order.storePhone);
        });
    }

    /**
     * Passes the value prefixed by two "&ensp" entities and a space, the label with a colon, and
     * the colour #333333 to CommonUtils.htmlWrap.
     */
    private Spanned buildLabel(String label, String text) {
        return CommonUtils.htmlWrap("&ensp&ensp " + text, label + ":", "", "#333333");
    }

    private class HeadViewHolder extends CommonViewHolder {

        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    //物流
    private class LogisticsViewHolder extends CommonViewHolder {
        public LogisticsViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class GoodsListViewHolder extends CommonViewHolder {
        public GoodsListViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class GiftGoodsViewHolder extends CommonViewHolder {
        public GiftGoodsViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class OrdinaryPayViewHolder extends CommonViewHolder {
        public OrdinaryPayViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class GiftPayViewHolder extends CommonViewHolder {

        public GiftPayViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class IntegralPayViewHolder extends CommonViewHolder {

        public IntegralPayViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class FooterViewHolder extends CommonViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Goods click callback handed on to OrderGoodsAdapter each time the goods row binds.
     */
    private OnGoodsClickListener listener;

    public void setListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for goods actions in the nested list, carrying a type string and the goods item it
     * applies to.
     */
    public interface OnGoodsClickListener {
        void onGoodsClick(String type, OrderBean.OrderInfo info);
    }
}
