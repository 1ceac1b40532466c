/*
 * Holds static helpers for order screens: totals for carts and confirmed orders,
 * price-and-integral text, and the wiring of an order's three action buttons. bindOrderButtons
 * sets each button's label and visibility from the order state. handleOrderAction later picks the
 * action by comparing the clicked button's text with those same labels, so a label changed in one
 * place must change in the other. Totals flow from sumGoodsAmount through sumOrderAmount to the
 * public getters, and getDiscountAmount compares the exchange and non-exchange sums.
 */
package com.galbevex.swy.ui.workbench.order;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.mvp.bean.ShopCarBean;
import com.galbevex.swy.mvp.bean.SureOrderListBean;
import com.galbevex.swy.order.OrderPresenter;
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
     * Sums integral (type 1) over all orders with exchange pricing on; freight never enters the
     * integral total.
     */
    public static String getIntegralTotal(List<SureOrderListBean> list) {
        return sumOrderAmount(true, list, 1);
    }

    /**
     * Sums cash (type 0) with exchange pricing on, including each order's freight, and formats it
     * with CommonUtils.formatPrice.
     */
    public static String getAmountTotal(List<SureOrderListBean> list) {
        return sumOrderAmount(true, list, 0);
    }

    /**
     * When canOld is set, an order in state 1 shows textIfDel instead of a price; every other case
     * shows the ¥ price with two decimals through yenSpan.
     */
    public static void setPriceText(boolean canOld,TextView tv, int orderState, double price, String textIfDel) {
        if (canOld) {
            if (orderState == 1 ){
                tv.setText(textIfDel);
            }else {
                tv.setText(CommonUtils.yenSpan("¥" + DecimalUtils.formatTwoDecimals(price)));
            }
        }else {
            tv.setText(CommonUtils.yenSpan("¥" + DecimalUtils.formatTwoDecimals(price)));
        }
    }

    /**
     * 初始化按钮信息等
     */
    public static void bindOrderButtons(Context context, OrderPresenter presenter, OrderBean bean, TextView tvRed, TextView tvCancel2, TextView tvCancel) {
        // States not listed here leave the three buttons' visibility, text and earlier values
        // unchanged. State 1 (pending payment) and state 11 get the same pay and cancel layout.
        switch (bean.orderState) {
            case 1:         //待付款

                tvRed.setVisibility(View.VISIBLE);
                tvCancel2.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);

                tvCancel2.setText("取消订单");
                tvRed.setText("立即付款");

                break;
            case 3:

                tvRed.setVisibility(View.GONE);
                tvCancel2.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);

                break;
            // For pending receipt, confirm and extend are always shown; the third button, "view
            // logistics", appears only for ltype 1 with at least one package.
            case 4:         //待收货
                tvRed.setVisibility(View.VISIBLE);
                tvCancel2.setVisibility(View.VISIBLE);

                tvRed.setText("确认收货");

                tvCancel2.setText("延长收货");

                if (bean.ltype == 1
                        && bean.packagesNumber >= 1) {

                    tvCancel.setText("查看物流");
                    tvCancel.setVisibility(View.VISIBLE);
                } else {
                    tvCancel.setVisibility(View.GONE);
                }

                break;
            case 5:
                tvRed.setVisibility(View.GONE);
                tvCancel2.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);


                tvCancel2.setText("删除订单");

                break;
            case 6:
            case 7:
            case 8:
                // A goodsEvaluateState of 0 offers a review, except for sellerOrderType 3, which
                // only gets delete.
                if (bean.goodsEvaluateState == 0) {
                    tvCancel2.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.GONE);
                    tvCancel2.setText("删除订单");

                    if (3 == bean.sellerOrderType) {
                        tvRed.setVisibility(View.GONE);
                    } else {
                        tvRed.setVisibility(View.VISIBLE);
                        tvRed.setText("评价");
                    }
                } else {
                    tvRed.setVisibility(View.GONE);
                    tvCancel2.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.GONE);

                    tvCancel2.setText("删除订单");
                }
                break;
            case 11:

                tvRed.setVisibility(View.VISIBLE);
                tvCancel2.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);

                tvCancel2.setText("取消订单");
                tvRed.setText("立即付款");
                break;
            case 13:
                tvRed.setVisibility(View.VISIBLE);
                tvCancel2.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);

                tvRed.setText("查看物流");
                break;
        }

        // The listeners are reattached on every bind and capture this bean, so a click acts on the
        // order last bound to these views. The action follows the button's current text, not which
        // view was clicked.
        tvRed.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                handleOrderAction(context, presenter, tvRed,bean);
            }
        });
        tvCancel2.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                handleOrderAction(context, presenter, tvCancel2,bean);
            }
        });
        tvCancel.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                handleOrderAction(context, presenter, tvCancel,bean);
            }
        });
    }

    /**
     * Dispatches on the visible label: pay now, confirm receipt, review, delete, extend receipt,
     * view logistics or cancel. Text that matches none of them does nothing.
     */
    private static void handleOrderAction(Context context, OrderPresenter presenter, TextView tv, OrderBean data) {
        if ("立即付款".equals(tv.getText().toString())) {
            ArrayList<String> orderNoList = new ArrayList<>();
            orderNoList.add(data.orderNo);
            // A zero cash part is paid in-app through PayDialog after the pay-password check, and
            // nothing happens if that check fails; any cash amount opens PayActivity instead.
            if (data.orderCashPayment == 0.0) {
                if (CommonUtils.checkPayPassword(context)) {
                    PayDialog payDialog = new PayDialog(context, orderNoList, data.usedBalanceAmount + "", data.sellerOrderType + "",null);
                    payDialog.setPaymentType("7");
                    payDialog.show();
                }
            } else {
                Intent intent = new Intent(context, PayActivity.class);
                intent.putExtra("time", data.orderTimeOut);
                intent.putExtra("money", data.orderCashPayment + "");
                intent.putStringArrayListExtra("orderNo", orderNoList);

                List<String> paytypes = new ArrayList<>();
                // Pay-type codes are collected for each deduction in use and joined by
                // listToPlainString; when none apply, the "paytype" extra is left out.
                if (!ValidateUtils.isEmptyValue(data.usedBalanceAmount)
                        && Double.valueOf(data.usedBalanceAmount) != 0) {
                    paytypes.add("5");
                }
                if (data.usedExchangeIntegral > 0) {
                    paytypes.add("4");

                }
               if (!ValidateUtils.isEmptyValue(data.usedDeductedIntegral)) {
                    paytypes.add("3");
                }
                if (paytypes.size() > 0) {
                    intent.putExtra("paytype", ValidateUtils.listToPlainString(paytypes));
                }
                intent.putExtra("sellerOrderType", data.sellerOrderType + "");
                context.startActivity(intent);
            }
        } else if ("确认收货".equals(tv.getText().toString())) {

            // Confirm, delete and extend each call the presenter only after the user answers yes
            // in a HintDialog2, and these lambdas dismiss the dialog only on yes.
            HintDialog2 dialog2 = new HintDialog2(context, "请确定是否收货？", (dialog, isYes) -> {
                if (isYes) {
                    presenter.confirmOrder(context, data.orderNo);
                    dialog.dismiss();
                }
            });
            dialog2.show();

        } else if ("评价".equals(tv.getText().toString())) {
            Intent intent = new Intent(context, EvaluateActivity.class);
            intent.putExtra("orderNo", data.orderNo);
            intent.putExtra("goodsType", data.sellerOrderType);
            context.startActivity(intent);
        } else if ("删除订单".equals(tv.getText().toString())) {
            HintDialog2 dialog2 = new HintDialog2(context, "确定删除该订单？", (dialog, isYes) -> {
                if (isYes) {
                    presenter.deleteOrder(context, data.orderNo);
                    dialog.dismiss();
                }
            });
            dialog2.show();
        } else if ("延长收货".equals(tv.getText().toString())) {

            HintDialog2 hintDialog = new HintDialog2(context, "每笔订单只能延长一次哦", (dialog, isYes) -> {
                if (isYes) {
                    presenter.delayReceipt(context, data.orderNo);
                    dialog.dismiss();
                }
            });
            hintDialog.setTitleText("确认延长收货时间？")
                    .setSureText("确认")
                    .show();
        } else if ("查看物流".equals(tv.getText().toString())) {
            Intent intentLoists;
            // Zero or one package opens OrderTrackingActivity, and two or more open
            // LogisticsActivity; state 13 reaches here as well as state 4.
            if (data.packagesNumber <= 1) {
                intentLoists = new Intent(context, OrderTrackingActivity.class);
            } else {
                intentLoists = new Intent(context, LogisticsActivity.class);
            }
            intentLoists.putExtra("orderNo", data.orderNo);
            context.startActivity(intentLoists);
        } else if ("取消订单".equals(tv.getText().toString())) {
            // Stores the order number in the static CommonUtils.orderNoToCancel before the reasons are
            // requested.
            CommonUtils.orderNoToCancel = data.orderNo;
            // Only the cancel reasons are requested here; this method sends no cancel itself.
            presenter.loadCancelReasons(context);
        }
    }

    /**
     * Adds one SKU's line total to the given total and returns the new sum. BigDecimal is immutable, so
     * callers must use the return value. Type 0 adds cash and any other type adds integral.
     * Exchange values apply only when haveExchange is set and isExchange is 1; otherwise price is
     * used with zero integral. Example: price 12.5 with buyNum 2 adds 25.
     */
    public static BigDecimal sumGoodsAmount(boolean haveExchange, ShopCarBean.GoodsInfoBean goodsInfoBean, BigDecimal total, int type) {
        double exchangeAmount, exchangeIntegral;
        // With haveExchange false, every SKU counts at its plain price with no integral, which is
        // how getDiscountAmount gets the undiscounted sum.
        if (haveExchange) {
            if (goodsInfoBean.isExchange== 1) {
                exchangeAmount = goodsInfoBean.exchangeAmount;
                exchangeIntegral = goodsInfoBean.exchangeIntegral;
            } else {
                exchangeAmount = goodsInfoBean.price;
                exchangeIntegral = 0.00;
            }
        }else {
            exchangeAmount = goodsInfoBean.price;
            exchangeIntegral = 0.00;
        }
        int buyNum = goodsInfoBean.buyNum;
        // type selects which running total this call grows; sumOrderAmount calls it twice per SKU,
        // once for each type.
        if (type == 0) {
            total = total.add(BigDecimal.valueOf(DecimalUtils2.multiply(exchangeAmount, new BigDecimal(buyNum))));
        } else {
            total = total.add(BigDecimal.valueOf(DecimalUtils2.multiply(exchangeIntegral, new BigDecimal(buyNum))));
        }
        return total;
    }


    public static String sumOrderAmount(boolean haveExchange, List<SureOrderListBean> orders, int type) {
        // Each order's SKUs are summed separately before that order's freight is added, so freight
        // counts once per order. Example: SKUs 10 x 2 and 5 x 1 with freight 6 give cash 31. An
        // empty order list yields zero totals, and skuInfoVoList must be non-null for the loop.
        BigDecimal totalAmount = new BigDecimal("0"), totalIntegral = new BigDecimal("0");
        for (int i = 0; i < orders.size(); i++) {
            BigDecimal decimalAmount = new BigDecimal("0");
            BigDecimal decimalIntegral = new BigDecimal("0");

            for (ShopCarBean.GoodsInfoBean goodsInfoBean : orders.get(i).skuInfoVoList) {
                decimalAmount = sumGoodsAmount(haveExchange, goodsInfoBean, decimalAmount, 0);
                decimalIntegral = sumGoodsAmount(haveExchange, goodsInfoBean, decimalIntegral, 1);
            }
            totalAmount = totalAmount.add(decimalAmount).add(new BigDecimal(orders.get(i).freightPrice));
            totalIntegral = totalIntegral.add(decimalIntegral);
        }

        if (type == 0)
            return CommonUtils.formatPrice(totalAmount);
        else
            return CommonUtils.trimZeros(totalIntegral);
    }

    public static String getDiscountAmount(List<SureOrderListBean> orders) {
        String strReturn = "0.00";
        try {
            // Both sums include the same freight, so it cancels and only the exchange saving
            // remains; for example, 10 x 2 at plain price against 8 x 2 on exchange gives 4.00. If
            // either formatted sum fails to parse, the exception is caught and "0.00" is returned.
            BigDecimal noDiscount = new BigDecimal(sumOrderAmount(false, orders, 0));
            BigDecimal haveDiscount = new BigDecimal(sumOrderAmount(true, orders, 0));
            strReturn = noDiscount.subtract(haveDiscount).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strReturn;
    }

    public static String formatPriceWithIntegral(BigDecimal price, BigDecimal integral, String strIntegral) {
        String strSum = "¥" + CommonUtils.formatPrice(price);

        String integralText = CommonUtils.trimZeros(integral) + strIntegral;
        // A zero integral shows only the ¥ price. A nonzero integral with a zero price shows only
        // the integral text, and with both nonzero the result is ¥price+integral.
        if (integral.doubleValue() != 0.0) {
            if (price.doubleValue() == 0.00) {
                strSum = integralText;
            } else {
                strSum += "+" + integralText;
            }
        }
        return strSum;
    }

    /**
     * Only sellerOrderType 3 can show integral, following the same three-way rule with exact 0.0 tests.
     * Any other sellerOrderType always shows the ¥ price with two decimals.
     */
    public static SpannableString formatPaymentText(int sellerOrderType, double price, double integral, String strIntegral) {
        // Unlike formatPriceWithIntegral, a zero price here takes the integral branch even when
        // the integral is also 0, so type 3 never shows ¥ for a zero price.
        return CommonUtils.yenSpan(
                sellerOrderType == 3 ?
                        0.0 == price ?
                                DecimalUtils.stripTrailingZeros(integral) + strIntegral :
                                0.0 == integral ?
                                        "¥" + DecimalUtils.formatTwoDecimals(price) :
                                        DecimalUtils.stripTrailingZeros(integral) + strIntegral + "+¥" + DecimalUtils.formatTwoDecimals(price)
                        : "¥" + DecimalUtils.formatTwoDecimals(price));
    }

}
