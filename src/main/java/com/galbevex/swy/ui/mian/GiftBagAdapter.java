/*
 * Binds each coupon in the gift-bag dialog to an item_giftbag row and picks the row's look from
 * couponType. Types 5 and 7 show a fixed label plus the coupon name, and hide the amount, unit and
 * description. Every other type shows its scope text as the label, plus the amount and
 * description, and hides the name view.
 */
package com.galbevex.swy.ui.mian;

import android.widget.ImageView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.CouponShopBean;

import java.util.List;

/**
 * @className: GiftBagAdapter
 * @packageName: com.galbevex.swy.ui.mian
 **/
public class GiftBagAdapter extends BaseListAdapter<CouponShopBean.CouponBean> {

    /**
     * The same list given to the superclass is kept here, so bindItem can read the coupon at each
     * position.
     */
    private List<CouponShopBean.CouponBean> coupons;
    private String[] tagColors = new String[]{"#FEAA24", "#D7AB6F", "#FD60A9"};

    public GiftBagAdapter(List<CouponShopBean.CouponBean> coupons) {
        super(coupons, R.layout.item_giftbag);
        this.coupons = coupons;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        ImageView giftbagImg = (ImageView) holder.getView(R.id.giftbag_img);
        // Every branch sets the visibility of all four optional views both ways, so a reused row
        // never keeps visibility left over from a coupon of another type.
        switch (coupons.get(position).couponType) {
            case 5:
                holder.setText(R.id.giftbag_name, "权益券");
                holder.setVisible(R.id.giftbag_equity_name, true);
                holder.setText(R.id.giftbag_equity_name, coupons.get(position).couponName);
                holder.setVisible(R.id.giftbag_money, false);
                holder.setVisible(R.id.giftbag_unit, false);
                holder.setVisible(R.id.giftbag_info, false);
                break;

            case 7:
                holder.setText(R.id.giftbag_name, "商品券");
                holder.setVisible(R.id.giftbag_equity_name, true);
                holder.setText(R.id.giftbag_equity_name, coupons.get(position).couponName);
                holder.setVisible(R.id.giftbag_money, false);
                holder.setVisible(R.id.giftbag_unit, false);
                holder.setVisible(R.id.giftbag_info, false);
                break;
            // For example, a coupon of type 3 lands here: its couponUseScopeStr becomes the label,
            // and couponValueStr fills the amount view.
            default:
                // 优惠券 对应view处理
                holder.setText(R.id.giftbag_name, coupons.get(position).couponUseScopeStr);
                holder.setVisible(R.id.giftbag_money, true);
                holder.setVisible(R.id.giftbag_unit, true);
                holder.setVisible(R.id.giftbag_info, true);
                holder.setVisible(R.id.giftbag_equity_name, false);
                holder.setText(R.id.giftbag_money, coupons.get(position).couponValueStr);
                holder.setText(R.id.giftbag_info, coupons.get(position).couponDesc);
                break;
        }
    }

}
