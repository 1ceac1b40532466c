/*
 * Binds coupon cards in a list whose behaviour is fixed by the type given at construction. Type -1
 * shows a selection checkbox and makes the whole card clickable. Other types show an action button
 * whose label, enabled state and stamp come from applyStateStyle. convert sets the visibility of
 * the button and checkbox, tints the background, styles the button by storeId, applies the
 * type-specific style, restores each row's expanded-detail state and fills the text fields. The
 * expanded flags are kept per position in the adapter, so they survive view recycling.
 */
package com.galbevex.swy.ui.coupon;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.CouponShopBean;

public class GetCouponAdapter extends BaseQuickAdapter<CouponShopBean.CouponBean, BaseViewHolder> {
   private Context context;
   /**
    * Display mode shared by every row: -1 is selection mode, 1 shows the checkbox instead of the
    * button, 0 and 6 follow the claim state, and 2, 4 and 5 grey the card.
    */
   private int type;
   private CouponPresenter presenter;

   public GetCouponAdapter(Context context, CouponPresenter presenter, int type) {
      super(R.layout.item_get_coupon);
      this.type = type;
      this.context = context;
      this.presenter = presenter;
   }

   private SparseBooleanArray checkedBoxes = new SparseBooleanArray();
   /**
    * Positions whose detail checkbox is ticked. An unticked position is deleted rather than stored
    * as false, so get(pos, false) treats absent and collapsed alike.
    */
   private SparseBooleanArray detailExpanded = new SparseBooleanArray();

   /**
    * Both entries hold the same tint and only index 0 is read, as the default background filter.
    */
   private String[] colors = new String[]{
           "#E9CDAF", "#E9CDAF"
   };

   @Override
   protected void convert(BaseViewHolder helper, CouponShopBean.CouponBean bean) {
      // Selection mode hides the action button, mirrors bean.isSelected in the checkbox and
      // reports taps on the whole card as item-child clicks.
      if (type == -1) {
         helper.setGone(R.id.coupon_sure, false);
         helper.setGone(R.id.coupon_box_select, true);
         CheckBox checkBox = helper.getView(R.id.coupon_box_select);
         checkBox.setChecked(bean.isSelected);
         helper.addOnClickListener(R.id.my_card_View);
      } else {
         // With setGone(id, visible), type 1 hides the action button and shows the checkbox; every
         // other type does the reverse.
         helper.setGone(R.id.coupon_sure, type != 1);
         helper.setGone(R.id.coupon_box_select, type == 1);
         helper.addOnClickListener(R.id.coupon_sure);
      }
      ImageView imageView = helper.getView(R.id.coupon_bg);
      // The default tint is set on every bind so a recycled view does not keep the grey filter
      // from an expired or used row. applyStateStyle repaints it grey for types 2, 4 and 5.
      imageView.setColorFilter(Color.parseColor(colors[0]));
      TextView textView = helper.getView(R.id.coupon_sure);
      // storeId "1" gets the claim background and a primary-coloured button. storeId "0" restyles
      // the button only when couponType is 5. Any other value leaves the current drawables in
      // place.
      if ("1".equals(bean.storeId)) {
         imageView.setImageResource(R.drawable.coupon_get_bg);
         textView.setBackgroundResource(R.drawable.coupon_bt_bg);
         textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
      } else if ("0".equals(bean.storeId)) {
         if (bean.couponType == 5) {
            textView.setBackgroundResource(R.drawable.coupon_bt_bg1);
            textView.setTextColor(Color.parseColor("#E9CDAF"));
         }
      }
      applyStateStyle(helper, bean);

      // The holder position is stored on the detail checkbox so the listener reads the row's
      // position from the tag at click time.
      helper.setTag(R.id.coupon_box_detail, helper.getPosition());
      // The listener is attached before the restore below, so setChecked there fires it with the
      // state already stored, and it writes the same value back.
      helper.setOnCheckedChangeListener(R.id.coupon_box_detail, (buttonView, isChecked) -> {
         int pos = (Integer) buttonView.getTag();
         if (isChecked) {
            detailExpanded.put(pos, true);
         } else {
            detailExpanded.delete(pos);
         }
         // Detail text appears only when the row is expanded and remark is non-empty, so an empty
         // remark never opens a blank area.
         helper.setGone(R.id.coupon_detailinfo, isChecked && !TextUtils.isEmpty(bean.remark));
         helper.setText(R.id.coupon_detailinfo, bean.remark);
      });
      // Restores this position's expanded state; a position that was never toggled defaults to
      // collapsed.
      helper.setChecked(R.id.coupon_box_detail, detailExpanded.get(helper.getPosition(), false));
      helper.setGone(R.id.coupon_detailinfo,
              detailExpanded.get(helper.getPosition(), false) && !TextUtils.isEmpty(bean.remark));
      helper.setText(R.id.coupon_detailinfo, bean.remark);
      helper.setText(R.id.coupon_money, bean.couponValueStr);
      helper.setText(R.id.coupon_info, bean.couponDesc);
      helper.setText(R.id.coupon_name, bean.couponName);
      helper.setText(R.id.coupon_time, bean.periodValidity);
   }

   /**
    * Overrides the defaults from convert by type: 0 and 6 switch on bean.isGet, 2 and 5 grey the
    * card, and 4 marks it used. Any other type leaves the card as convert set it.
    */
   private void applyStateStyle(BaseViewHolder helper, CouponShopBean.CouponBean bean) {
      TextView textView = helper.getView(R.id.coupon_sure);
      ImageView imageView = helper.getView(R.id.coupon_bg);
      if (type == 0 || type == 6) {
         // 公用：可领取(isGet=1/2) 不可领取(isGet=0)
         textView.setEnabled(bean.isGet != 0);
         // isGet 0 hides the button and shows the claimed stamp. isGet 1 and 2 hide the stamp and
         // show an enabled button labelled claim or claim again. Any other isGet only enables the
         // button.
         if (bean.isGet == 0) {
            textView.setText("已领取");
            helper.setGone(R.id.coupon_sure, false);
            helper.setGone(R.id.coupon_state, true);
            helper.setImageResource(R.id.coupon_state, R.drawable.coupon_isget);
         } else if (bean.isGet == 1) {
            textView.setText("立即领取");
            helper.setGone(R.id.coupon_state, false);
            helper.setGone(R.id.coupon_sure, true);
         } else if (bean.isGet == 2) {
            textView.setText("继续领取");
            helper.setGone(R.id.coupon_state, false);
            helper.setGone(R.id.coupon_sure, true);
         }
      } else if (type == 2 || type == 5) {
         // 2=不可用，5=已过期
         int greyColor = Color.parseColor("#C8C8C8");
         imageView.setColorFilter(greyColor);
         helper.setTextColor(R.id.coupon_name, greyColor);
         helper.setTextColor(R.id.coupon_time, greyColor);
         helper.setTextColor(R.id.coupon_box_detail, greyColor);
         textView.setEnabled(false);
         // Type 2 hides the button entirely. Type 5 keeps the button visible but disabled with the
         // expired label, and shows the expired stamp.
         if (type == 2) {
            textView.setVisibility(View.GONE);
            textView.setText("不可用");
         } else {
            helper.setGone(R.id.coupon_state, true);
            helper.setImageResource(R.id.coupon_state, R.drawable.coupon_over_date);
            textView.setVisibility(View.VISIBLE);
            textView.setText("已过期");
         }
      } else if (type == 4) {
         int greyColor = Color.parseColor("#C8C8C8");
         imageView.setColorFilter(greyColor);
         helper.setTextColor(R.id.coupon_name, greyColor);
         helper.setTextColor(R.id.coupon_time, greyColor);
         helper.setTextColor(R.id.coupon_box_detail, greyColor);
         // Used coupons keep the button visibility set in convert, with the button disabled and
         // the used stamp shown.
         helper.setGone(R.id.coupon_state, true);
         helper.setImageResource(R.id.coupon_state, R.drawable.coupon_used);
         textView.setEnabled(false);
         textView.setText("已使用");
      }
   }
}
