/*
 * Shows coupons that cannot be applied to the current order as group rows, each holding a nested
 * list. convert takes the first non-empty list of a SureOrderCouponBean in a fixed order
 * (combine-order, disabled for this order, not yet started), writes a header with its size and
 * builds a new inner adapter for that list. Inner rows hide the checkbox. Unless a coupon is
 * already chosen, an inner row shows a hint that depends on its group and is greyed through
 * applyCouponStyle.
 */
package com.galbevex.swy.ui.coupon;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.CouponShopBean;
import com.galbevex.swy.mvp.bean.SureOrderCouponBean;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.ValidateUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderSureDisableCouponAdapter extends BaseQuickAdapter<SureOrderCouponBean, BaseViewHolder> {
   private Context context;


   public OrderSureDisableCouponAdapter(Context context) {
      super(R.layout.odersure_disable_coupon);
      this.context = context;
   }

   /**
    * In the usable style, index 0 tints coupons with storeId "1" and index 1 tints storeId "0"
    * coupons of couponType 5.
    */
   private String[] colors = new String[]{
           "#2CC28E", "#FF8C00"
   };

   /**
    * Set in convert just before the inner adapter is built. The inner adapter keeps a copy taken
    * when it is built and reads that copy when it binds its rows.
    */
   private int listType = 0;//0 凑单后可使用、1 本单暂不可使用、2 未到使用时间
   /**
    * Reassigned on every outer bind, so it refers only to the inner adapter of the group bound
    * most recently.
    */
   private BaseQuickAdapter<CouponShopBean.CouponBean, BaseViewHolder> adapter;

   @Override
   protected void convert(BaseViewHolder helpers, SureOrderCouponBean datas) {
      RecyclerView recyclerView = helpers.getView(R.id.recyclerview);
      // Nested scrolling is turned off so the inner list moves with the outer one instead of
      // scrolling by itself.
      recyclerView.setNestedScrollingEnabled(false);
      List<CouponShopBean.CouponBean> lineDatas = new ArrayList<>();
      // Only one list per group is shown: a non-empty combineOrderCouponVos hides the other two.
      // When all three lists are empty, listType keeps its previous value and the inner list stays
      // empty.
      if (!ValidateUtils.isEmptyValue(datas.combineOrderCouponVos)) {//凑单后可使用
         listType = 0;
         helpers.setText(R.id.tv_couponType, "凑单后可使用(" + datas.combineOrderCouponVos.size() + ")");
         lineDatas.addAll(datas.combineOrderCouponVos);
      } else if (!ValidateUtils.isEmptyValue(datas.orderDisableCouponVos)) {//本单暂不可使用
         listType = 1;
         helpers.setText(R.id.tv_couponType, "本单暂不可使用(" + datas.orderDisableCouponVos.size() + ")");
         lineDatas.addAll(datas.orderDisableCouponVos);
      } else if (!ValidateUtils.isEmptyValue(datas.unStartCouponVos)) {//未到使用时间
         listType = 2;
         helpers.setText(R.id.tv_couponType, "未到使用时间(" + datas.unStartCouponVos.size() + ")");
         lineDatas.addAll(datas.unStartCouponVos);
      }
      final int groupType = listType;
      // A new inner adapter is built on every bind and owns lineDatas, so group rows never share a
      // list.
      adapter = new BaseQuickAdapter<CouponShopBean.CouponBean, BaseViewHolder>(R.layout.odersure_item_coupon, lineDatas) {
         @Override
         protected void convert(BaseViewHolder helper, CouponShopBean.CouponBean bean) {
            CheckBox checkBox = helper.getView(R.id.coupon_box_select);
            // The checkbox is hidden because coupons in these groups cannot be selected here.
            checkBox.setVisibility(View.GONE);
            // A chosen coupon is drawn as usable with no hint, whatever its group.
            if (bean.isChoose == 1) {//已选
               helper.setGone(R.id.coupon_detailinfo, false);
               applyCouponStyle(helper, bean, true);
            } else {
               helper.setGone(R.id.coupon_detailinfo, true);
               if (groupType == 0) {
                  // Group 0 states how much more must be spent, taken from
                  // useCouponRemainAmountStr.
                  helper.setText(R.id.coupon_detailinfo, "差" + bean.useCouponRemainAmountStr + "元可用该券");
               } else if (groupType == 1) {
                  helper.setText(R.id.coupon_detailinfo, "所结算商品中没有符合条件的商品");
               } else {
                  // Group 2 takes the text before the first '-' in periodValidity as the start
                  // date and converts it from yyyy.MM.dd to the year-month-day form. If
                  // periodValidity is empty, the hint text is not set on this bind.
                  if (!ValidateUtils.isEmptyValue(bean.periodValidity)) {
                     helper.setText(R.id.coupon_detailinfo, "未到使用时间，" + DateUtils.convertPattern(bean.periodValidity.split("-")[0], "yyyy.MM.dd", "yyyy年MM月dd日") + " 可用");
                  }
               }
               applyCouponStyle(helper, bean, false);
            }
            helper.addOnClickListener(R.id.my_card_View);
            helper.setText(R.id.coupon_money, bean.couponValueStr);
            helper.setText(R.id.coupon_info, bean.couponDesc);
            helper.setText(R.id.coupon_name, bean.couponName);
            helper.setText(R.id.coupon_time, bean.periodValidity);
         }
      };
      recyclerView.setAdapter(adapter);
   }

   /**
    * 确认订单：适配 CouponShopBean.CouponBean 卡片样式
    */
   private void applyCouponStyle(BaseViewHolder helpers, CouponShopBean.CouponBean bean, boolean usable) {
      ImageView imageView = helpers.getView(R.id.coupon_bg);
      if (usable) {
         if ("1".equals(bean.storeId)) {
            imageView.setColorFilter(Color.parseColor(colors[0]));
         } else if ("0".equals(bean.storeId)) {
            if (bean.couponType == 5) {//权益券
               imageView.setColorFilter(Color.parseColor(colors[1]));
            }
         }
         helpers.setTextColor(R.id.coupon_name, context.getResources().getColor(R.color.color_333));
         helpers.setTextColor(R.id.coupon_time, context.getResources().getColor(R.color.color_999));
      } else {
         imageView.setImageResource(R.drawable.coupon_get_bg_all);
         helpers.setTextColor(R.id.coupon_time, Color.parseColor("#C8C8C8"));
      }
   }

}
