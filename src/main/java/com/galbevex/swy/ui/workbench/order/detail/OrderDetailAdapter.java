/*
 * Shows one order's details as a RecyclerView of either zero or five fixed rows: a status header
 * with an optional countdown, the consignee and latest logistics entry, a nested list of goods and
 * gifts, a payment breakdown whose layout depends on sellerOrderType, and a footer with the order
 * number, times and contact actions. The order bean comes in through the constructor or setOrder,
 * which unpack its goods-detail lists into fields. getItemCount reports no rows until there is at
 * least one goods item. onBindViewHolder matches each row's holder subclass with instanceof and
 * calls the bind method that reads the shared order fields. Clicks open tracking, login or chat
 * screens, copy the order number, or offer a call to the store phone.
 */
package com.galbevex.swy.ui.workbench.order.detail;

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
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CountDownTextView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<CommonViewHolder> {
  /**
   * View type codes returned by getItemViewType and switched on in onCreateViewHolder; positions 0
   * to 4 map to head, logistics, goods, one of the three payment types, and other.
   */
  public static final int  TYPE_HEAD        = 1,
          TYPE_LOGISTICS        = 2,
          TYPE_GOODS            = 3,
          TYPE_EXTRA            = 8,
          TYPE_ORDINARY_PAY     = 4,
          TYPE_GIFT_PAY         = 5,
          TYPE_INTEGRAL_PAY     = 6,
          TYPE_OTHER            = 7;
  private String[]         refundStates = {"申请售后", "售后中", "退款成功", "退款失败", "退款关闭"};
  /**
   * Setting this causes no rebind. bindGoodsList hands it to the nested goods adapter, so set it
   * before the goods row is bound, or it only takes effect on a later bind.
   */
  private OnItemClickListener itemClickListener;
  private Context             context;
  private OrderBean           order;
  private String              chatUserId;
  /**
   * Recomputed from orderItems on every getItemCount call, and read later by onBindViewHolder.
   */
  private int                 goodsCount;
  private String              chatUserName;
  private LayoutInflater inflater;
  /**
   * The goods and logistics part of the order. It is replaced by an empty bean when unpacking
   * fails, so bindLogistics can read it without a null check.
   */
  private OrderBean.OrderLogGoodsBean goodsLog;
  private int                         headCount;
  /**
   * Null or empty makes getItemCount report no rows at all.
   */
  private List<OrderBean.OrderInfo>   orderItems;
  /**
   * After setOrder this holds the regular gifts plus the discount-activity gifts. The constructor
   * leaves the discount gifts only in discountGifts.
   */
  private List<OrderBean.GiftGoodsBean> giftGoods;
  private List<OrderBean.GiftGoodsBean> discountGifts;
  private int                           giftCount;

  public OrderDetailAdapter(Context context, OrderBean order) {
    this.context = context;
    this.order = order;
    inflater = LayoutInflater.from(context);
    // A null order or a null goods-detail bean throws inside the try. goodsLog then becomes an
    // empty bean and orderItems stays null, which yields zero rows.
    try {
      goodsLog = order.orderLogisticsVoGoodsDetails;
      orderItems = goodsLog.goodsDetailsVoList;
      giftGoods = goodsLog.giftGoodsVoList;
      discountGifts = goodsLog.discountActivityGiftRelList;
    } catch (Exception e) {
      goodsLog = new OrderBean.OrderLogGoodsBean();
      e.printStackTrace();
    }
  }

  public void setOrder(OrderBean order) {
    this.order = order;
    try {
      goodsLog = order.orderLogisticsVoGoodsDetails;
      orderItems = goodsLog.goodsDetailsVoList;
      // 合并赠品和优惠减免赠品列表
      giftGoods = goodsLog.giftGoodsVoList;
      // A missing gift list becomes a new empty list, so the discount gifts can still be appended
      // and the goods adapter receives a non-null list.
      if (giftGoods == null) {
        giftGoods = new ArrayList<>();
      }
      // When giftGoodsVoList is non-null, addAll appends into that same list object held by the
      // bean, not into a copy.
      if (goodsLog.discountActivityGiftRelList != null) {
        giftGoods.addAll(goodsLog.discountActivityGiftRelList);
      }
    } catch (Exception e) {
      goodsLog = new OrderBean.OrderLogGoodsBean();
      e.printStackTrace();
    }
    // Rebinds every row, because the header, the payment rows and the goods list all read the new
    // order.
    notifyDataSetChanged();
  }

  public void setChatUser(String imUserId, String imName) {
    this.chatUserId = imUserId;
    this.chatUserName = imName;
    notifyDataSetChanged();
  }

  public void setItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  @Override
  public int getItemCount() {
    // Example: 3 goods items give 5 rows, one per section, with all goods in the single nested
    // row; no goods give 0, which hides the header and payment rows as well.
    goodsCount = orderItems == null ? 0 : orderItems.size();
    return goodsCount == 0 ? 0 : 5;
  }

  @Override
  public int getItemViewType(int position) {
    // Each position is a fixed section. Individual goods are not adapter positions here; they live
    // in the nested list at position 2.
    if (position == 0) {
      return TYPE_HEAD;
    } else if (position == 1) {
      return TYPE_LOGISTICS;
    } else if (position == 2) {
      return TYPE_GOODS;
    } else if (position == 3) {
      // sellerOrderType 1, 2 and 3 pick the ordinary, gift and integral payment layouts. Any other
      // value takes the gift layout, as 4 to 6 do in the member's order detail.
      if (order.sellerOrderType == 1) {//普通
        return TYPE_ORDINARY_PAY;
      } else if (order.sellerOrderType == 2) {//礼品
        return TYPE_GIFT_PAY;
      } else if (order.sellerOrderType == 3) {//积分
        return TYPE_INTEGRAL_PAY;
      }
      return TYPE_GIFT_PAY;
    } else if (position == 4) {

      return TYPE_OTHER;
    }
    // Not reached while getItemCount returns 0 or 5.
    return super.getItemViewType(position);
  }

  @NonNull
  @Override
  public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    // Only the types getItemViewType can return are handled. The default returns null, which
    // RecyclerView cannot use, so a new view type needs a case here and a branch in
    // onBindViewHolder.
    switch (viewType) {
      case TYPE_HEAD:
        return new HeadViewHolder(inflater.inflate(R.layout.layout_orderd_head, parent, false));
      case TYPE_LOGISTICS:
        return new LogisticsViewHolder(inflater.inflate(R.layout.layout_orderd_logadd, parent, false));
      case TYPE_GOODS:
        return new GoodsListViewHolder(inflater.inflate(R.layout.common_order_goods_item, parent, false));
      case TYPE_ORDINARY_PAY:
        return new OrdinaryPayViewHolder(inflater.inflate(R.layout.layout_orderd_pay_details_ordinary, parent, false));
      case TYPE_OTHER:
        return new FooterViewHolder(inflater.inflate(R.layout.layout_orderd_other, parent, false));
      case TYPE_GIFT_PAY:
        return new GiftPayViewHolder(inflater.inflate(R.layout.layout_orderd_pay_details_gift, parent, false));
      case TYPE_INTEGRAL_PAY:
        return new IntegralPayViewHolder(inflater.inflate(R.layout.layout_orderd_pay_details_integral, parent, false));
      default:
        return null;
    }
  }


  @Override
  public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
    holder.itemView.setTag(position);
    // Dispatch goes by holder class, not by viewType. Each holder is a distinct sibling class, so
    // the order of the instanceof checks does not change the result.
    if (holder instanceof HeadViewHolder) {
      bindHeader(holder);
    } else if (holder instanceof LogisticsViewHolder) {
      bindLogistics(holder);
    } else if (holder instanceof GoodsListViewHolder) {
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

  private void bindHeader(CommonViewHolder holder) {
    // orderState indexes the description array directly, so a state outside its bounds throws
    // ArrayIndexOutOfBoundsException.
    holder.setText(R.id.orderdetail_hint, UiConstants.ORDER_STATE_DESCRIPTIONS[order.orderState]);
    holder.setImageRes(R.id.orderd_iv_bg, R.drawable.orderd_wp_bg);
    CountDownTextView countdownView = holder.getView(R.id.orderdetail_countdown);
    // With neither a timeout nor an offline-transfer audit record, there is no countdown or remark
    // line.
    if (order.orderTimeOut == null && order.lastOfflineTransferAuditRecord == null) {
      holder.setVisible(R.id.orderdetail_countdown, false);
    } else {
      if (order.orderTimeOut != null) {
        holder.setVisible(R.id.orderdetail_countdown, true);
        // DateUtils.parseDurationMillis turns orderTimeOut into the starting millisecond count,
        // and the timer ticks every 1000 ms. Each tick rewrites the text with the formatted
        // remainder, and the view is hidden when the timer finishes.
        countdownView.setStart(context, DateUtils.parseDurationMillis(order.orderTimeOut), 1000, new CountDownTextView.CountDownListener() {
          @Override
          public void onTick(long millisUntilFinished) {
            countdownView.setText("剩" + DateUtils.formatDuration(millisUntilFinished) + "自动关闭");
          }

          @Override
          public void onFinish() {
            countdownView.setVisibility(View.GONE);
          }
        });
      } else {
        // Reached only when there is no timeout but an audit record exists. The countdown view
        // then carries the audit remarks as static text, and a null remark leaves its text
        // unchanged.
        if (order.lastOfflineTransferAuditRecord.auditRemarks != null) {
          countdownView.setText(order.lastOfflineTransferAuditRecord.auditRemarks);
        }
      }

    }
  }

  private void bindLogistics(CommonViewHolder holder) {
    if (goodsLog.sellerLogistics != null) {
      // The latest-logistics row needs all three conditions: non-empty remarks, at least one
      // package and lType 1. Otherwise it is hidden.
      if (!TextUtils.isEmpty(goodsLog.sellerLogistics.remarks) && order.packagesNumber >= 1 && goodsLog.sellerLogistics.lType == 1) {
        holder.setVisible(R.id.logadd_relative_log, true);
        holder.setTextOrHide(R.id.logadd_tv_info, goodsLog.sellerLogistics.remarks);
        holder.setTextOrHide(R.id.logadd_tv_time, goodsLog.sellerLogistics.createTimeStr);
      } else {
        holder.setVisible(R.id.logadd_relative_log, false);
      }
    } else {
      holder.setVisible(R.id.logadd_relative_log, false);
    }
    holder.setVisible(R.id.goods_head_img, false);
    holder.setText(R.id.goods_head_address, order.appUserConsigneeAddress);
    // Name and phone are joined by two spaces, and the phone goes through ValidateUtils.maskMobile
    // before display.
    holder.setText(R.id.goods_head_name, order.appUserAddressName + "  " + ValidateUtils.maskMobile(order.appUserAddressPhone));


    // The click listener is attached even when the row is hidden. packagesNumber 0 or 1 opens
    // OrderTrackingActivity and 2 or more opens LogisticsActivity, each receiving orderNo under
    // the "orderNo" extra.
    holder.setOnClickListener(R.id.logadd_relative_log, view -> {

      Intent intent;

      if (order.packagesNumber <= 1) {
        intent = new Intent(context, OrderTrackingActivity.class);
      } else {
        intent = new Intent(context, LogisticsActivity.class);
      }
      intent.putExtra("orderNo", order.orderNo);
      context.startActivity(intent);
    });
  }


  private void bindGoodsList(CommonViewHolder holder, int position) {
    // Every bind creates a new layout manager and a new OrderGoodsAdapter2. That adapter takes the
    // current orderItems, the gift list and the listener value held at that moment.
    RecyclerView listView = holder.getView(R.id.recycler);
    listView.setLayoutManager(new LinearLayoutManager(context));
    OrderGoodsAdapter2 adapter = new OrderGoodsAdapter2(orderItems, giftGoods, context, order);
    adapter.setOnOrderActionListener(itemClickListener);
    listView.setAdapter(adapter);
  }

  /**
   * 缩进标题
   *
   * @param title 标题
   * @return SpannableString
   */
  private SpannableString indentTitle(String title) {
    // LeadingMarginSpan.Standard(indent, 0) indents only the first line of the title by 32 dp, and
    // wrapped lines start at the margin. title must be non-null.
    SpannableString ps = new SpannableString(title);
    int indentSize = DensityUtils2.dp2px(context, 32);
    LeadingMarginSpan.Standard span1 = new LeadingMarginSpan.Standard(indentSize, 0);
    ps.setSpan(span1, 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    return ps;
  }

  /**
   * 构建标签
   *
   * @param name  标签名
   * @param value 标签值
   * @return Spanned
   */
  private Spanned buildLabel(String name, String value) {
    // A colon is appended to the name and spacing entities are put before the value. Both then go
    // to CommonUtils.htmlWrap, with an empty string and #333333 as the remaining arguments.
    return CommonUtils.htmlWrap("&ensp&ensp " + value, name + ":", "", "#333333");
  }

  /**
   * 绑定赠品
   *
   * @param holder   ViewHolder
   * @param position 指定位置
   */
  private void bindGiftGoods(CommonViewHolder holder, int position) {
    if (order.sellerOrderType == 1) {
      holder.setImageUrl(R.id.order_img, giftGoods.get(position).skuImg);
      holder.setText(R.id.order_num, "x" + giftGoods.get(position).giftGoodsNumber);
    } else if (order.sellerOrderType == 2) {
      holder.setImageUrl(R.id.order_img, giftGoods.get(position).goodsImage);
      holder.setText(R.id.order_num, "x" + giftGoods.get(position).giftGoodsNum);
    }
    // 缩进标题
    holder.setText(R.id.order_name, indentTitle(giftGoods.get(position).giftGoodsName));
    holder.setText(R.id.order_money, "¥0.00");
  }

  /**
   * 绑定普通付款页面
   *
   * @param holder ViewHolder
   */
  private void bindOrdinaryPay(CommonViewHolder holder) {
    // Freight shows with a '+' prefix and the paid amount with none. Each is "¥" followed by the
    // CommonUtils.formatPrice text.
    holder.setPriceWithPrefix(R.id.order_other_freight, "¥" + CommonUtils.formatPrice(order.freightAmount), "+");
    // 实付款
    holder.setPriceWithPrefix(R.id.order_other_needmoney, "¥" + CommonUtils.formatPrice(order.orderCashPayment), "");
    holder.setText(R.id.order_other_ordermoney, "¥" + CommonUtils.formatPrice(order.orderAmount));
    holder.setText(R.id.order_other_goodsmoney, "¥" + CommonUtils.formatPrice(order.totalCommodityPrice));

    // usedBalanceAmount is a string here, and any non-empty value shows the balance row with a '-'
    // prefix.
    if (TextUtils.isEmpty(order.usedBalanceAmount)) {
      holder.setVisible(R.id.ll_used_balance_amount, false);
    } else {
      holder.setVisible(R.id.ll_used_balance_amount, true);
      holder.setPriceWithPrefix(R.id.tv_used_balance_amount, "¥" + CommonUtils.formatPrice(order.usedBalanceAmount), "-");
    }

    //立减金额
    if (TextUtils.isEmpty(order.discountAmount) || Double.parseDouble(order.discountAmount) == 0) {
      ((ViewGroup) holder.getView(R.id.tv_discount_amount).getParent()).setVisibility(View.GONE);
    } else {
      ((ViewGroup) holder.getView(R.id.tv_discount_amount).getParent()).setVisibility(View.VISIBLE);
      // Reached only for a non-empty value that does not parse to zero, such as "5". "0.00" and ""
      // hide the whole parent row, label included. The || keeps parseDouble away from an empty
      // string, but non-numeric text still throws NumberFormatException.
      holder.setPriceWithPrefix(R.id.tv_discount_amount, "¥" + CommonUtils.formatPrice(order.discountAmount), "-");
    }

    //会员优惠金额
    if (TextUtils.isEmpty(order.memberDiscountAmount) || Double.parseDouble(order.memberDiscountAmount) == 0) {
      ((ViewGroup) holder.getView(R.id.tv_member_discount_amount).getParent()).setVisibility(View.GONE);
    } else {
      ((ViewGroup) holder.getView(R.id.tv_member_discount_amount).getParent()).setVisibility(View.VISIBLE);
      // Follows the same empty-or-zero rule as the discount row above, applied to the member
      // discount.
      holder.setPriceWithPrefix(R.id.tv_member_discount_amount, "¥" + CommonUtils.formatPrice(order.memberDiscountAmount), "-");
    }

    //优惠金额
    if (TextUtils.isEmpty(order.couponAmount) || Double.parseDouble(order.couponAmount) == 0) {
      ((ViewGroup) holder.getView(R.id.tv_coupon_amount).getParent()).setVisibility(View.GONE);
    } else {
      ((ViewGroup) holder.getView(R.id.tv_coupon_amount).getParent()).setVisibility(View.VISIBLE);
      // Follows the same empty-or-zero rule, applied to the coupon amount.
      holder.setPriceWithPrefix(R.id.tv_coupon_amount, "¥" + CommonUtils.formatPrice(order.couponAmount), "-");
    }

    // States 1, 5 and 11 label the amount as still to pay (需付款); every other state labels it as
    // paid (实付款).
    holder.setText(R.id.order_other_needmoney_text, order.orderState == 1 || order.orderState == 5 || order.orderState == 11 ? "需付款" : "实付款");
  }

  /**
   * 绑定礼品付款详情页面
   *
   * @param holder ViewHolder
   */
  private void bindGiftPay(CommonViewHolder holder) {
    // The freight, paid, order and goods amounts match the ordinary layout; only the deduction
    // rows differ.
    holder.setPriceWithPrefix(R.id.order_other_freight, "¥" + CommonUtils.formatPrice(order.freightAmount), "+");
    //实付款
    holder.setPriceWithPrefix(R.id.order_other_needmoney, "¥" + CommonUtils.formatPrice(order.orderCashPayment), "");
    //订单金额
    holder.setText(R.id.order_other_ordermoney, "¥" + CommonUtils.formatPrice(order.orderAmount));
    holder.setText(R.id.order_other_goodsmoney, "¥" + CommonUtils.formatPrice(order.totalCommodityPrice));

    if (TextUtils.isEmpty(order.usedBalanceAmount)) {
      holder.setVisible(R.id.ll_used_balance_amount, false);
    } else {
      holder.setVisible(R.id.ll_used_balance_amount, true);
      holder.setPriceWithPrefix(R.id.tv_used_balance_amount, "¥" + CommonUtils.formatPrice(order.usedBalanceAmount), "-");
    }

    //店铺优惠券抵扣
    holder.setVisible(R.id.ll_shopCoupon, order.isUseGoodsCoupon == 1 && order.goodsVoucherAmount != 0);
    // The amount is written even when the row is hidden. The row shows only for isUseGoodsCoupon 1
    // with a non-zero goodsVoucherAmount.
    holder.setPriceWithPrefix(R.id.tv_shopCoupon, "¥" + CommonUtils.formatPrice(order.goodsVoucherAmount), "-");
    //礼品券抵扣
    if (order.isUseComboCoupon == 1) {
      // The combo coupon branch wins over rights when both flags are 1. With neither flag set,
      // both voucher rows keep their current visibility.
      holder.setVisible(R.id.ll_voucher, order.comboCouponAmount > 0);
      holder.setPriceWithPrefix(R.id.tv_voucher, "¥" + CommonUtils.formatPrice(order.voucherAmount), "-");
    } else if (order.isUseRights == 1) {
      // 礼权抵扣，优惠金额 = (商品原价 - 商品结算价格) * 购买数量
      OrderBean.OrderLogGoodsBean orderLogisticsVoGoodsDetails = order.orderLogisticsVoGoodsDetails;
      if (orderLogisticsVoGoodsDetails != null) {
        List<OrderBean.OrderInfo> goodsDetailsVoList = orderLogisticsVoGoodsDetails.goodsDetailsVoList;
        if (goodsDetailsVoList != null && goodsDetailsVoList.size() > 0) {
          OrderBean.OrderInfo orderInfo = goodsDetailsVoList.get(0);
          // Only the first goods item counts. Example: goodsPrice 100, rightsPrice 80 and buyNum 2
          // give 40, shown with '-'; a result of 0 or less hides the row.
          double amount = (orderInfo.goodsPrice - orderInfo.rightsPrice) * orderInfo.buyNum;
          holder.setVisible(R.id.ll_voucher_amount, amount > 0);
          holder.setPriceWithPrefix(R.id.tv_voucher_amount, "¥" + CommonUtils.formatPrice(amount), "-");
        }
      }
    }
    holder.setText(R.id.order_other_needmoney_text, order.orderState == 1 || order.orderState == 5 || order.orderState == 11 ? "需付款" : "实付款");
  }

  /**
   * 绑定积分付款页面
   *
   * @param holder ViewHolder
   */
  private void bindIntegralPay(CommonViewHolder holder) {
    // Freight uses the same '+' format as the other payment layouts.
    holder.setPriceWithPrefix(R.id.order_other_freight, "¥" + CommonUtils.formatPrice(order.freightAmount), "+");
    //积分抵扣价格
    String integralStr = "";
    if (order.usedExchangeIntegral != 0) {
      // The points text is the trimmed usedExchangeIntegral followed by CommonUtils.exchangeIntegralName. It
      // stays empty when no points were used.
      integralStr = DecimalUtils.stripTrailingZeros(order.usedExchangeIntegral) + CommonUtils.exchangeIntegralName;
    }
    //实付款
    holder.setText(R.id.order_other_needmoney, "¥" + CommonUtils.formatPrice(order.orderCashPayment));
    //订单金额
    String orderAmount;
    // Example: 200 points with orderAmount 15 gives the points text, '+', then ¥ and
    // formatPrice(15). orderAmount 0 shows the points text alone, which is empty when no points
    // were used.
    if (order.orderAmount == 0) {
      orderAmount = integralStr;
    } else {
      orderAmount = (TextUtils.isEmpty(integralStr) ? "" : integralStr + "+") + "¥" + CommonUtils.formatPrice(order.orderAmount);
    }
    holder.setText(R.id.order_other_ordermoney, orderAmount);
    //商品金额
    holder.setText(R.id.order_other_goodsmoney, order.usedExchangeIntegralAmount != 0 ?
            (!TextUtils.isEmpty(integralStr)?(integralStr+"+"):"") + "¥" + CommonUtils.formatPrice(order.usedExchangeIntegralAmount) : integralStr);
    //积分、积分额
    if (order.usedExchangeIntegral == 0) {
      ((ViewGroup) holder.getView(R.id.tv_used_integral_deduct_amount).getParent()).setVisibility(View.GONE);
    } else {
      ((ViewGroup) holder.getView(R.id.tv_used_integral_deduct_amount).getParent()).setVisibility(View.VISIBLE);
      // Shows the trimmed point count with a '-' prefix and no currency sign. The whole parent row
      // is hidden when no points were used.
      holder.setPriceWithPrefix(R.id.tv_used_integral_deduct_amount, DecimalUtils.stripTrailingZeros(order.usedExchangeIntegral), "-");
    }
    // The points name label is set on every bind, whether or not points were used.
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
   * 绑定其他信息
   *
   * @param holder ViewHolder
   */
  private void bindOtherInfo(CommonViewHolder holder) {
    holder.setTextOrHide(R.id.order_other_orderno, buildLabel("订单编号", order.orderNo));
    holder.setTextOrHide(R.id.order_other_time, buildLabel("提交时间", order.createTimeStr));
    holder.setTextOrHide(R.id.order_other_paytime, buildLabel("付款时间", order.paymentTimeStr));

    // The payment method text is always 在线支付; it is not read from the order.
    holder.setText(R.id.order_pay_type, buildLabel("支付方式", "在线支付"));

    // 复制订单号
    holder.setOnClickListener(R.id.order_other_copy, view -> {
      ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
      // A null order number copies "0" instead, and the toast follows once the clip is set.
      cmb.setPrimaryClip(ClipData.newPlainText("text", order.orderNo == null ? "0" : order.orderNo));
      ToastUtil.showShort("复制成功");
    });
    // 客服会话
    holder.setOnClickListener(R.id.order_other_kf, view -> {
      // Returns early whenever ClickThrottle.isClickAllowed() reports false.
      if (!ClickThrottle.isClickAllowed()) {
        return;
      }
      if (UserManager.isLoggedIn()) {
        // context is cast to Activity, so this adapter must be built with an Activity context or
        // this tap throws ClassCastException. Logged-out users go to LoginActivity instead.
        new MeiqiaChatLauncher((Activity) context, null);
      } else {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
      }
    });

    // 打给卖家
    holder.setOnClickListener(R.id.order_other_tel, view -> CommonUtils.showCallDialog(context, "卖家电话 ", order.storePhone));
  }

  /**
   * 订单项点击事件接口
   */
  public interface OnItemClickListener {
    /**
     * 订单项点击回调
     *
     * @param action    点击动作
     * @param orderInfo 订单商品
     */
    void onItemClick(String action, OrderBean.OrderInfo orderInfo);
  }

  /**
   * The holder subclasses add no views or fields. They exist so that onBindViewHolder can choose a
   * bind method by instanceof.
   */
  private class HeadViewHolder extends CommonViewHolder {
    public HeadViewHolder(View inflate) {
      super(inflate);
    }
  }

  private class LogisticsViewHolder extends CommonViewHolder {
    public LogisticsViewHolder(View inflate) {
      super(inflate);
    }
  }

  private class GoodsListViewHolder extends CommonViewHolder {
    public GoodsListViewHolder(View inflate) {
      super(inflate);
    }
  }

  private class GiftGoodsViewHolder extends CommonViewHolder {
    public GiftGoodsViewHolder(View inflate) {
      super(inflate);
    }
  }

  private class OrdinaryPayViewHolder extends CommonViewHolder {

    public OrdinaryPayViewHolder(View inflate) {
      super(inflate);
    }
  }

  private class GiftPayViewHolder extends CommonViewHolder {
    public GiftPayViewHolder(View inflate) {
      super(inflate);
    }
  }

  private class IntegralPayViewHolder extends CommonViewHolder {
    public IntegralPayViewHolder(View inflate) {
      super(inflate);
    }
  }

  private class FooterViewHolder extends CommonViewHolder {
    public FooterViewHolder(View inflate) {
      super(inflate);
    }
  }
}
