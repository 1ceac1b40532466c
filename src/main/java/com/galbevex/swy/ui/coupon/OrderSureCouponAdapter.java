/*
 * Binds coupon cards on the order confirmation screen, each with a visible checkbox that shows
 * whether the coupon is chosen. convert picks one of three states from isChoose and isSelected and
 * styles the card through applyCouponStyle. It sets the stackable marker after scanning the whole
 * list for chosen coupons. It then labels the card from couponType and storeId and fills the text
 * fields; taps on my_card_View arrive as item-child clicks.
 */
package com.galbevex.swy.ui.coupon;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.CouponShopBean;
import com.galbevex.swy.utils.ValidateUtils;

public class OrderSureCouponAdapter extends BaseQuickAdapter<CouponShopBean.CouponBean, BaseViewHolder> {
   private int type;
   private CouponPresenter presenter;
   private Context context;

   public OrderSureCouponAdapter(Context context, CouponPresenter presenter, int type) {
      super(R.layout.odersure_item_coupon);
      this.type = type;
      this.context = context;
      this.presenter = presenter;
   }

   /**
    * All three entries hold the same tint and only index 2 is read.
    */
   private String[] colors = new String[]{
           "#E9CDAF", "#E9CDAF", "#E9CDAF"
   };

   @Override
   protected void convert(BaseViewHolder helper, CouponShopBean.CouponBean bean) {
      CheckBox checkBox = helper.getView(R.id.coupon_box_select);
      ImageView canAddView = helper.getView(R.id.canAdd);
      checkBox.setVisibility(View.VISIBLE);
      // isChoose 1 takes precedence over isSelected: a chosen coupon is checked and usable, with
      // no hint and no stackable marker.
      if (bean.isChoose == 1) {//已选
         checkBox.setChecked(true);
         helper.setGone(R.id.coupon_detailinfo, false);
         applyCouponStyle(helper, bean, true);
         canAddView.setVisibility(View.GONE);
      } else {
         checkBox.setChecked(false);
         // For a coupon that is not chosen, isSelected means it can still be added, so it looks
         // usable and shows the marker. Otherwise it is greyed, with a hint that it cannot be
         // combined.
         if (bean.isSelected) {//选中
            helper.setGone(R.id.coupon_detailinfo, false);
            applyCouponStyle(helper, bean, true);
            canAddView.setVisibility(View.VISIBLE);
         } else {//提示（不可与前一张叠加使用）
            helper.setGone(R.id.coupon_detailinfo, true);
            helper.setText(R.id.coupon_detailinfo, "不能同时使用");
            applyCouponStyle(helper, bean, false);
            canAddView.setVisibility(View.GONE);
         }
         // Counts the chosen coupons across the whole list on each bind and hides the marker when
         // there are none. For example, with every row at isChoose 0, an isSelected row still
         // shows no marker.
         if (!ValidateUtils.isEmptyValue(getData())){
            int i = 0;
            for(CouponShopBean.CouponBean couponBeans:getData()){
               if(couponBeans.isChoose==1){
                  i++;
               }
            }
            if(i==0){
               canAddView.setVisibility(View.GONE);
            }
         }
      }

      View rl_discountCoupon = helper.getView(R.id.rl_discountCoupon);
      TextView tv_equityCoupon = helper.getView(R.id.tv_equityCoupon);
      TextView coupon_limit = helper.getView(R.id.coupon_limit);
      // Reset on every bind so a recycled view does not keep the scope text from a goods-coupon
      // row.
      coupon_limit.setVisibility(View.GONE);
      // couponType 5 or 7 with storeId 0 replaces the amount block with a text label, and type 7
      // also shows its use scope. Every other coupon shows the discount amount block.
      if (bean.couponType == 5&&bean.storeId==0) {//权益券
         tv_equityCoupon.setVisibility(View.VISIBLE);
         tv_equityCoupon.setText("权益券");
         rl_discountCoupon.setVisibility(View.GONE);
      }else if (bean.couponType == 7&&bean.storeId==0) {//商品券
         tv_equityCoupon.setVisibility(View.VISIBLE);
         coupon_limit.setVisibility(View.VISIBLE);
         coupon_limit.setText(bean.couponUseScopeStr);
         tv_equityCoupon.setText("商品券");
         rl_discountCoupon.setVisibility(View.GONE);
      }  else {//优惠券
         rl_discountCoupon.setVisibility(View.VISIBLE);
         tv_equityCoupon.setVisibility(View.GONE);
      }
      helper.addOnClickListener(R.id.my_card_View);
      helper.setText(R.id.coupon_money, bean.couponValueStr);
      helper.setText(R.id.coupon_info, bean.couponDesc);
      helper.setText(R.id.coupon_name, bean.couponName);
      helper.setText(R.id.coupon_time, bean.periodValidity);
   }

   /**
    * 确认订单：适配 CouponShopBean.CouponBean 卡片样式
    */
   private void applyCouponStyle(BaseViewHolder helpers, CouponShopBean.CouponBean bean, boolean usable) {
      ImageView imageView = helpers.getView(R.id.coupon_bg);
      if (usable) {
         if (bean.couponType == 5&&bean.storeId==0) {//权益券
            imageView.setImageResource(R.drawable.coupon_get_bg);
            imageView.setColorFilter(Color.parseColor(colors[2]));
         } else if (bean.couponType == 7&&bean.storeId==0) {//商品券
            imageView.setColorFilter(Color.parseColor(colors[2]));
         }else {//优惠券
            imageView.setImageResource(R.drawable.coupon_get_bg);
            imageView.setColorFilter(Color.parseColor(colors[2]));
         }
         helpers.setTextColor(R.id.coupon_name, context.getResources().getColor(R.color.color_333));
         helpers.setTextColor(R.id.coupon_time, context.getResources().getColor(R.color.color_999));
      } else {
         imageView.setImageResource(R.drawable.coupon_get_bg_all);
         imageView.setColorFilter(Color.parseColor("#E0E0E0"));
         helpers.setTextColor(R.id.coupon_name, Color.parseColor("#aaaaaa"));
         helpers.setTextColor(R.id.coupon_time, Color.parseColor("#aaaaaa"));
      }
   }
}
