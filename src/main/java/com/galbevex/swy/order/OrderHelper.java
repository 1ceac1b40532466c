/*
 * Static helpers for order screens: cash and exchange-integral totals for confirm-order lists,
 * price text and spans, and the action buttons on an order row. bindOrderButtons sets the labels
 * and visibility of three buttons from orderState, then attaches single-click listeners that route
 * to handleOrderAction. handleOrderAction picks the action by reading the button's current label,
 * so the labels set in one must match the strings compared in the other. calculateOrdersTotal runs
 * each order's SKUs through accumulateGoodsAmount, and formatCashTotal, formatExchangeTotal and
 * calculateDiscount are thin wrappers over it. The class has no fields; the only shared state it
 * touches is CommonUtils.orderNoToCancel.
 */
package com.galbevex.swy.order;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.mvp.bean.ShopCarBean;
import com.galbevex.swy.mvp.bean.SureOrderListBean;
import com.galbevex.swy.ui.evaluate.EvaluateActivity;
import com.galbevex.swy.ui.logistics.LogisticsActivity;
import com.galbevex.swy.ui.logistics.OrderTrackingActivity;
import com.galbevex.swy.ui.pay.PayActivity;
import com.galbevex.swy.ui.pay.PayDialog;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DecimalUtils;
import com.galbevex.swy.utils.DecimalUtils2;
import com.galbevex.swy.utils.OnSingleClickListener;
import com.galbevex.swy.utils.ValidateUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderHelper {

    /**
     * Exchange-integral total across all orders. orderType 1 selects the integral sum, which never
     * includes freight.
     */
    public static String formatExchangeTotal(List<SureOrderListBean> orderList) {
        return calculateOrdersTotal(true, orderList, 1);
    }

    /**
     * Cash total across all orders with exchange pricing applied, freight included.
     */
    public static String formatCashTotal(List<SureOrderListBean> orderList) {
        return calculateOrdersTotal(true, orderList, 0);
    }

    /**
     * With isShowNum true and orderType 1 the raw num string is shown. Every other combination
     * shows price with a ¥ prefix through CommonUtils.yenSpan. The unbraced nesting relies on each
     * else binding to the nearest if: the first else belongs to the orderType test, the second to
     * isShowNum.
     */
    public static void setPriceText(boolean isShowNum, TextView textView, int orderType, double price, String num) {
        if (isShowNum)
            if (orderType == 1)
                textView.setText(num);
            else
                textView.setText(CommonUtils.yenSpan("¥" + DecimalUtils.formatTwoDecimals(price)));
        else
            textView.setText(CommonUtils.yenSpan("¥" + DecimalUtils.formatTwoDecimals(price)));
    }

    /**
     * Picks the action by the button's current label, not by which view was clicked, so a label
     * matching none of the branches does nothing. Confirming, deleting and delaying go through a
     * HintDialog2 first, and the presenter is called and the dialog dismissed only when isOk is
     * true.
     */
    private static void handleOrderAction(Context context, OrderPresenter presenter, TextView btn, OrderBean item) {
        if ("立即付款".equals(btn.getText().toString())) {
            // 立即支付
            List<String> orderNos = new ArrayList<>();
            orderNos.add(item.orderNo);

            // With no cash part, the order is settled from balance and exchange integral alone. A
            // PayDialog is shown instead of PayActivity, and only while CommonUtils reports the
            // context as valid.
            if (item.orderCashPayment == 0d) {
                if (CommonUtils.isContextValid(context)) {
                    new PayDialog(context, (ArrayList<String>) orderNos, item.usedBalanceAmount + "", item.usedExchangeIntegral + "",  item.sellerOrderType + "", null)
                            .show();
                }
            } else {
                // Type-4 orders go to PayActivity with a cardId taken from the first goods entry
                // of whichever detail list is non-null, orderGoodsDetailsList checked first. With
                // neither list, cardId is "-1".
                if (item.sellerOrderType == 4) {
                    Intent intent = new Intent(context, PayActivity.class);
                    intent.putExtra("flag", false);
                    intent.putExtra("money", item.orderCashPayment + "");
                    if (item.orderGoodsDetailsList != null) {
                        intent.putExtra("cardId", item.orderGoodsDetailsList.get(0).goodsId + "");
                    } else if (item.orderLogisticsVoGoodsDetails != null) {
                        intent.putExtra("cardId", item.orderLogisticsVoGoodsDetails.goodsDetailsVoList.get(0).goodsId + "");
                    } else {
                        intent.putExtra("cardId", "-1");
                    }
                    intent.putExtra("sellerOrderType", "4");
                    intent.putExtra("mapCardCouponPackage", "4");
                    intent.putStringArrayListExtra("orderNo", (ArrayList<String>) orderNos);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, PayActivity.class);
                    intent.putExtra("time", item.orderTimeOut);
                    intent.putExtra("money", item.orderCashPayment + "");
                    intent.putStringArrayListExtra("orderNo", (ArrayList<String>) orderNos);

                    // Collects codes for the non-cash parts already applied to the order. They are
                    // joined by ValidateUtils.listToPlainString and sent only when at least one
                    // applies. Example: balance "12.00" and exchange integral 50 give codes 5 and
                    // 4.
                    List<String> paytype = new ArrayList<>();
                    // The short-circuit keeps Double.parseDouble from running on an empty value,
                    // and a balance that parses to zero adds no code.
                    if (!(ValidateUtils.isEmptyValue(item.usedBalanceAmount) || 0d == Double.parseDouble(item.usedBalanceAmount))) {
                        paytype.add("5");
                    }
                    if (item.usedExchangeIntegral > 0) {
                        paytype.add("4");
                    }
                    // Unlike balance and allowance, deducted integral is only tested for
                    // emptiness, so any non-empty value adds code 3.
                    if (!(ValidateUtils.isEmptyValue(item.usedDeductedIntegral))) {
                        paytype.add("3");
                    }
                    if (!(ValidateUtils.isEmptyValue(item.usedDeductedAllowanceAmount) || 0d == Double.parseDouble(item.usedDeductedAllowanceAmount))) {
                        paytype.add("8");
                    }
                    if (paytype.size() > 0)
                        intent.putExtra("paytype", ValidateUtils.listToPlainString(paytype));

                    intent.putExtra("sellerOrderType", item.sellerOrderType + "");
                    context.startActivity(intent);
                }
            }
        } else if ("确认收货".equals(btn.getText().toString())) {
            // 确认收货
            new HintDialog2(context, "请确定是否收货？", (dialog, isOk) -> {
                if (isOk) {
                    presenter.confirmOrder(context, item.orderNo);
                    dialog.dismiss();
                }
            }).show();
        } else if ("评价".equals(btn.getText().toString())) {
            Intent intent = new Intent(context, EvaluateActivity.class);
            intent.putExtra("orderNo", item.orderNo);
            intent.putExtra("goodsType", item.sellerOrderType);
            context.startActivity(intent);
        } else if ("删除订单".equals(btn.getText().toString())) {
            new HintDialog2(context, "确定删除该订单？", (dialog, isOk) -> {
                if (isOk) {
                    presenter.deleteOrder(context, item.orderNo);
                    dialog.dismiss();
                }
            }).show();
        } else if ("延长收货".equals(btn.getText().toString())) {
            new HintDialog2(context, "每笔订单只能延长一次哦", (dialog, isOk) -> {
                if (isOk) {
                    presenter.delayReceipt(context, item.orderNo);
                    dialog.dismiss();
                }
            }).setTitleText("确认延长收货时间？").setSureText("确认").show();
        } else if ("查看物流".equals(btn.getText().toString())) {
            Intent intent;
            // One package or fewer opens OrderTrackingActivity; more than one opens
            // LogisticsActivity. bindOrderButtons shows this button only when packagesNumber is at
            // least 1.
            if (item.packagesNumber <= 1) {
                intent = new Intent(context, OrderTrackingActivity.class);
            } else {
                intent = new Intent(context, LogisticsActivity.class);
            }
            intent.putExtra("orderNo", item.orderNo);
            context.startActivity(intent);
        } else if ("取消订单".equals(btn.getText().toString())) {
            // 记下要取消的订单号
            CommonUtils.orderNoToCancel = item.orderNo;
            // The order number is parked in CommonUtils.orderNoToCancel before the reasons load,
            // since the reason request itself carries no order number.
            presenter.loadCancelReasons(context);
        }
    }

    /**
     * Adds one SKU's line amount to total and returns the new sum. Exchange pricing
     * (exchangeAmount as cash plus exchangeIntegral) applies only when isShowNum is true and
     * isExchange is 1; otherwise cash is the plain price and the integral part is zero. orderType
     * 0 adds cash times buyNum, and any other value adds integral times buyNum. Example:
     * exchangeAmount 5.5, exchangeIntegral 100 and buyNum 3 add 16.5 for type 0 and 300 for type
     * 1; a non-exchange SKU adds nothing for type 1.
     */
    public static BigDecimal accumulateGoodsAmount(boolean isShowNum, ShopCarBean.GoodsInfoBean value,
                                                   BigDecimal total, int orderType) {
        double cash;
        double num;
        if (isShowNum) {
            if (value.isExchange == 1) {
                cash = value.exchangeAmount;
                num = value.exchangeIntegral;
            } else {
                num = 0;
                cash = value.price;
            }
        } else {
            num = 0;
            cash = value.price;
        }
        if (orderType == 0) {
            return total.add(BigDecimal.valueOf(DecimalUtils2.multiply(cash, new BigDecimal(value.buyNum))));
        } else {
            return total.add(BigDecimal.valueOf(DecimalUtils2.multiply(num, new BigDecimal(value.buyNum))));
        }
    }

    /**
     * Both sums are built for every order whatever orderType is, and freight is added to the cash
     * sum only. Example: order A with SKU cash 10 and freight 5, plus order B with cash 20 and
     * freight 0, gives a cash total of 35. An empty orderList yields zero.
     */
    public static String calculateOrdersTotal(boolean isShowNum, List<SureOrderListBean> orderList, int orderType) {
        //总金额
        BigDecimal bigDecimal = new BigDecimal("0");
        BigDecimal exchangeTotal = new BigDecimal("0");
        for (int j = 0; j < orderList.size(); j++) {
            BigDecimal value = new BigDecimal("0");
            BigDecimal exchange = new BigDecimal("0");
            for (ShopCarBean.GoodsInfoBean item : orderList.get(j).skuInfoVoList) {
                value = accumulateGoodsAmount(isShowNum, item, value, 0);
                exchange = accumulateGoodsAmount(isShowNum, item, exchange, 1);

            }
            //加上订单运费
            bigDecimal = bigDecimal.add(value.add(
                    new BigDecimal(orderList.get(j).freightPrice)));
            exchangeTotal = exchangeTotal.add(exchange);
        }
        // Cash is formatted by CommonUtils.formatPrice, the integral total by
        // CommonUtils.trimZeros.
        if (orderType == 0) {
            return CommonUtils.formatPrice(bigDecimal);
        } else {
            return CommonUtils.trimZeros(exchangeTotal);
        }
    }

    /**
     * The discount is the plain-price cash total minus the exchange-priced cash total, rounded
     * half-up to two places. Both sides add the same freight, so it cancels out. Example: price
     * 20, exchangeAmount 15 and buyNum 2 give 40 minus 30, so "10.00". Both totals are parsed back
     * from their formatted strings, and any exception returns "0.00".
     */
    public static String calculateDiscount(List<SureOrderListBean> orderList) {
        try {
            BigDecimal discount = new BigDecimal(calculateOrdersTotal(false, orderList, 0)).
                    subtract(new BigDecimal(calculateOrdersTotal(true, orderList, 0))).setScale(2, BigDecimal.ROUND_HALF_UP);
            return discount.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
    }

    /**
     * The price comes first, with the integral appended after '+'. When the price is zero only the
     * integral text remains, and when the integral is zero only the ¥ price does. Example: price
     * 0, integral 100 and unit "U" give "100U". The zero tests use doubleValue, so scale is
     * ignored and 0.00 counts as zero.
     */
    public static String formatPriceWithIntegral(BigDecimal hmPrice, BigDecimal hmIntegral, String unit) {
        String price = "¥" + CommonUtils.formatPrice(hmPrice);
        String integral = CommonUtils.trimZeros(hmIntegral) + unit;

        if (hmIntegral.doubleValue() != 0d) {
            if (hmPrice.doubleValue() == 0d) {
                price = integral;
            } else {
                price += "+" + integral;
            }
        }
        return price;
    }

    /**
     * Only xymallSellerType 3 shows the integral; every other type shows just the ¥ price. For
     * type 3 the integral comes first, then "+¥price", the reverse of formatPriceWithIntegral's
     * order.
     */
    public static SpannableString formatPriceSpan(int xymallSellerType, double hmPrice, double hmIntegral, String unit) {
        return CommonUtils.yenSpan(
                xymallSellerType == 3 ?
                        (0d == hmPrice ? DecimalUtils.stripTrailingZeros(hmIntegral) + unit  //纯汇米
                                :
                                (0d == hmIntegral ? "¥" + DecimalUtils.formatTwoDecimals(hmPrice)  //纯单价
                                        :
                                        DecimalUtils.stripTrailingZeros(hmIntegral) + unit + "+¥" + DecimalUtils.formatTwoDecimals(hmPrice)  //汇米加单价
                                )
                        )
                        : "¥" + DecimalUtils.formatTwoDecimals(hmPrice)  //纯单价
        );
    }

    /**
     * Sets labels and visibility per orderState, then replaces all three click listeners on every
     * call. States not handled by the switch leave the views' text and visibility untouched.
     */
    public static void bindOrderButtons(Context context, OrderPresenter presenter, OrderBean order,
                                         TextView tv1, TextView tv2, TextView tv3) {
        switch (order.orderState) {
            case 1:
            case 11:
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.GONE);
                tv2.setText("取消订单");
                tv1.setText("立即付款");
                break;
            case 3:
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                break;
            case 4://确认收货
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv1.setText("确认收货");
                tv2.setText("延长收货");
                // The logistics button needs both ltype 1 and at least one package.
                if (order.ltype == 1 && order.packagesNumber >= 1) {
                    tv3.setText("查看物流");
                    tv3.setVisibility(View.VISIBLE);
                } else {
                    tv3.setVisibility(View.GONE);
                }
                break;
            case 6:
            case 7:
            case 8:
                // Evaluation is offered only when the goods are not yet evaluated, sellerOrderType
                // is 1 or 2 and refundState is 0. Delete is shown in both branches.
                if (order.goodsEvaluateState == 0) {
                    tv2.setVisibility(View.VISIBLE);
                    tv3.setVisibility(View.GONE);
                    tv2.setText("删除订单");
                    if ((order.sellerOrderType == 1 || order.sellerOrderType == 2) && order.refundState == 0) {
                        tv1.setVisibility(View.VISIBLE);
                        tv1.setText("评价");
                    } else {
                        tv1.setVisibility(View.GONE);
                    }
                } else {
                    tv1.setVisibility(View.GONE);
                    tv2.setVisibility(View.VISIBLE);
                    tv3.setVisibility(View.GONE);
                    tv2.setText("删除订单");
                }
                // This runs after the branch above, so type-4 orders never show delete in states 6
                // to 8.
                if (order.sellerOrderType == 4) {
                    tv2.setVisibility(View.GONE);
                }
                break;
            case 13://查看物流
                tv1.setText("查看物流");
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                if (order.ltype == 1 && order.packagesNumber > 0) {
                    tv1.setVisibility(View.VISIBLE);
                } else {
                    tv1.setVisibility(View.GONE);
                }
                break;
            case 5:
            case 15:
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.GONE);
                tv2.setText("删除订单");
                break;
        }

        // Each listener passes its own button to handleOrderAction, which reads the text at click
        // time, so relabeling a button changes its action without rebinding.
        tv1.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                handleOrderAction(context, presenter, tv1, order);
            }
        });
        tv2.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                handleOrderAction(context, presenter, tv2, order);
            }
        });
        tv3.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                handleOrderAction(context, presenter, tv3, order);
            }
        });
    }

}
