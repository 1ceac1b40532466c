/*
 * Binds the goods lines of one order, used as the nested list inside OrderListAdapter's rows. Each
 * line shows its name, quantity, image and price; gift lines use a separate image and a
 * single-line name. Source-authenticated lines get an auth badge and, for certain parent order
 * states, a link that opens the insurance screen with the order number. formatPrice picks between
 * an integral display and a plain price by order type.
 */
package com.galbevex.swy.ui.order.myorder;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.ui.insurance.InsuranceManagerActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DecimalUtils;
import com.galbevex.swy.utils.GlideImageUtils;

import java.util.List;

public class OrderGoodsAdapter extends BaseListAdapter<OrderBean.OrderInfo> {

    /**
     * Indexed directly by refundState: 0 shows nothing and 1 to 4 show the labels; any other value
     * throws ArrayIndexOutOfBoundsException.
     */
    private String[] refundStates = {"", "售后中", "退款成功", "退款失败", "退款关闭"};
    private Context context;
    private List<OrderBean.OrderInfo> orders;
    /**
     * The parent order's state; OrderListAdapter passes its orderState here.
     */
    private int orderStatus;//订单状态

    public OrderGoodsAdapter(Context context, List<OrderBean.OrderInfo> list, int orderStatus) {
        super(list, R.layout.common_order_item);
        this.orders = list;
        this.context = context;
        this.orderStatus = orderStatus;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        TextView mOrderName = holder.getView(R.id.order_name);
        // Authenticated lines get their name indented one level by indentSpanLevel, next to the
        // small auth badge made visible below.
        if (orders.get(position).isSourceAuth()) {
            holder.setText(R.id.order_name, CommonUtils.indentSpanLevel(context, orders.get(position).goodsName, 1));
        } else {
            holder.setText(R.id.order_name, orders.get(position).goodsName);
        }

        holder.setText(R.id.order_num, "×" + orders.get(position).buyNum);
        holder.setVisible(R.id.item_counterfeit_sign_small, orders.get(position).isSourceAuth());
        GlideImageUtils.loadImage(holder.getView(R.id.item_counterfeit_sign_small), UiConstants.URL_AUTH_IMG2);
        if (orders.get(position).isSourceAuth()) {
            // The policy link appears only for an authenticated line whose parent state is 3, 4, 6
            // or 13 and whose orderAuthInsurance is set; every other case hides it.
            if ((orderStatus == 3 || orderStatus == 4 || orderStatus == 6 || orderStatus == 13)
                    && orders.get(position).orderAuthInsurance != null) {
                holder.setVisible(R.id.order_auth_insurance, true);
                holder.setText(R.id.order_auth_insurance, "查看保单");
            } else {
                holder.setVisible(R.id.order_auth_insurance, false);
            }
        } else {
            holder.setVisible(R.id.order_auth_insurance, false);
        }

        // Bound for every row, so the null check is repeated here; hidden links simply never
        // receive the click.
        holder.setOnClickListener(R.id.order_auth_insurance, view -> {
            if (orders.get(position).orderAuthInsurance != null) {
                Intent intent = new Intent(context, InsuranceManagerActivity.class);
                intent.putExtra("orderNo", orders.get(position).orderNo);
                context.startActivity(intent);
            }
        });
        // Regular lines get two name lines, the main image, the spec text and the refund label;
        // the gift branch leaves order_standard and order_astype untouched.
        if (!orders.get(position).isGift) {
            mOrderName.setMaxLines(2);
            holder.setVisible(R.id.order_img, true);
            holder.setVisible(R.id.order_img_gift, false);
            holder.setVisible(R.id.giftGood, false);
            holder.setImageUrl(R.id.order_img, orders.get(position).goodsImage);//商品图片
            holder.setText(R.id.order_standard, orders.get(position).notos);
            holder.setText(R.id.order_astype, refundStates[orders.get(position).refundState]);

        } else {
            mOrderName.setMaxLines(1);
            holder.setVisible(R.id.order_img_gift, true);
            holder.setVisible(R.id.giftGood, true);
            holder.setVisible(R.id.order_img, false);
            holder.setImageUrl(R.id.order_img_gift, orders.get(position).goodsImage);
        }
        holder.setText(R.id.order_money, formatPrice(orders.get(position).goodsOrderType, orders.get(position).usedExchangeIntegralAmount, orders.get(position).goodsActualUnitPrice, orders.get(position).usedExchangeIntegral, orders.get(position).integralTypeName));
    }

    /**
     * 商城商品的钱数显示,积分商城显示积分加钱
     *
     * @param orderType                  订单类型
     * @param usedExchangeIntegralAmount 兑换金额
     * @param goodsActualUnitPrice       商品实际单价
     * @param usedExchangeIntegral       使用的兑换积分
     * @param integralTypeName           积分名
     */
    private String formatPrice(int orderType, double usedExchangeIntegralAmount, double goodsActualUnitPrice, double usedExchangeIntegral, String integralTypeName) {
        // Type 3 shows integrals: e.g. 200 integrals with amount 0 gives the stripped 200 plus the
        // name, 0 integrals with amount 5.5 gives "¥" plus the stripped 5.5, and both set gives
        // integrals+name+"+"+two-decimal amount+"元". Both zero falls into the first branch.
        if (orderType == 3) {
            if (0 == usedExchangeIntegralAmount) {
                return DecimalUtils.stripTrailingZeros(usedExchangeIntegral) + integralTypeName;
            } else if (0 == usedExchangeIntegral) {
                return "¥" + DecimalUtils.stripTrailingZeros(usedExchangeIntegralAmount);
            } else {
                return DecimalUtils.stripTrailingZeros(usedExchangeIntegral) + integralTypeName + "+" + DecimalUtils.formatTwoDecimals(usedExchangeIntegralAmount) + "元";
            }
        }
        // Every other order type shows only the actual unit price to two decimals.
        return "¥" + DecimalUtils.formatTwoDecimals(goodsActualUnitPrice);
    }
}
