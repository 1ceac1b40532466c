/*
 * Binds order goods rows from a list of OrderInfo into the common_order_item layout through
 * BaseListAdapter's bindItem hook. Regular items show their image, spec text and refund state with
 * names of up to two lines. Gift items switch to the gift image and badge with a one-line name.
 * formatAmount builds the price text and uses points notation for goodsOrderType 3.
 */
package com.galbevex.swy.ui.workbench.order.detail;

import android.widget.TextView;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.utils.DecimalUtils;

import java.util.List;

public class OrderGoodsAdapter extends BaseListAdapter<OrderBean.OrderInfo> {

  /**
   * Indexed directly by refundState, so the valid states are 0 to 4. Index 0 shows blank text, and
   * any other value throws ArrayIndexOutOfBoundsException.
   */
  private String[] refundStates = {"", "售后中", "退款成功", "退款失败", "退款关闭"};
  private List<OrderBean.OrderInfo> orders;

  public OrderGoodsAdapter(List<OrderBean.OrderInfo> orders) {
    super(orders, R.layout.common_order_item);
    this.orders = orders;
  }

  @Override
  protected void bindItem(CommonViewHolder holder, int position) {
    TextView orderName = holder.getView(R.id.order_name);
    holder.setText(R.id.order_name, orders.get(position).goodsName);
    holder.setText(R.id.order_num, "×" + orders.get(position).buyNum);
    if (!orders.get(position).isGift) {
      orderName.setMaxLines(2);
      holder.setVisible(R.id.order_img, true);
      holder.setVisible(R.id.order_img_gift, false);
      holder.setVisible(R.id.giftGood, false);
      holder.setImageUrl(R.id.order_img, orders.get(position).goodsImage);
      holder.setText(R.id.order_standard, orders.get(position).notos);
      holder.setText(R.id.order_astype, refundStates[orders.get(position).refundState]);
    } else {
      // Gift rows set no spec or refund-state text.
      orderName.setMaxLines(1);
      holder.setVisible(R.id.order_img_gift, true);
      holder.setVisible(R.id.giftGood, true);
      holder.setVisible(R.id.order_img, false);
      holder.setImageUrl(R.id.order_img_gift, orders.get(position).goodsImage);

    }
    //金额显示为￥格式
    holder.setText(R.id.order_money, formatAmount(orders.get(position).goodsOrderType,orders.get(position).usedExchangeIntegralAmount,orders.get(position).goodsActualUnitPrice,orders.get(position).usedExchangeIntegral,orders.get(position).integralTypeName));
  }

  private String formatAmount(int goodsOrderType, double usedExchangeIntegralAmount, double goodsActualUnitPrice, double usedExchangeIntegral, String integralTypeName) {
    // Examples for type 3: 100 points with amount 0 gives the trimmed 100 plus integralTypeName. 0
    // points with amount 9.5 gives ¥ and formatTwoDecimals(9.5). Both non-zero give the points,
    // '+', the two-decimal amount and 元. Every other type shows goodsActualUnitPrice after ¥.
    if (goodsOrderType == 3){
      if (0.0 == usedExchangeIntegralAmount) {
        return DecimalUtils.stripTrailingZeros(usedExchangeIntegral) + integralTypeName;
      }else if (0.0 == usedExchangeIntegral){
        return "¥" + DecimalUtils.formatTwoDecimals(usedExchangeIntegralAmount);
      }else {
        return DecimalUtils.stripTrailingZeros(usedExchangeIntegral) + integralTypeName + "+" + DecimalUtils.formatTwoDecimals(usedExchangeIntegralAmount) + "元";
      }
    }else {
      return "¥" + DecimalUtils.formatTwoDecimals(goodsActualUnitPrice);
    }
  }
}
