/*
 * Binds product cards in the grid layout item_shopgrid, turning each ShopInfoBean's codes into a
 * marketing badge, authentication and watermark images, sold-out and own-shop marks, the title,
 * the price, discount labels and a row of gift tags. Each conditional sets visibility in both of
 * its branches, so every bind overwrites whatever state the holder carried from an earlier item.
 */
package com.galbevex.swy.ui.shop.shopcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.FlowLayout;

import java.util.List;

public class ShopGridAdapter extends BaseListAdapter<HomeBean.ShopInfoBean> {

    private Context context;
    /**
     * The same list reference passed to the superclass; bindItem reads every item through it.
     */
    private List<HomeBean.ShopInfoBean> shops;

    public ShopGridAdapter(Context context, List<HomeBean.ShopInfoBean> shops) {
        super(shops, R.layout.item_shopgrid);
        this.context = context;
        this.shops = shops;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        // marketingActivityType 1 and 2 each pick their own badge drawable, and any other value
        // hides the badge.
        if (shops.get(position).marketingActivityType == 1) {
            holder.setVisible(R.id.item_marketingActivityType, true);
            GlideImageUtils.loadResourceImage((ImageView) holder.getView(R.id.item_marketingActivityType), R.drawable.icon_item_pt_logo);
        } else if (shops.get(position).marketingActivityType == 2) {
            holder.setVisible(R.id.item_marketingActivityType, true);
            GlideImageUtils.loadResourceImage((ImageView) holder.getView(R.id.item_marketingActivityType), R.drawable.icon_item_ms_logo);
        } else {
            holder.setVisible(R.id.item_marketingActivityType, false);
        }
        // The authentication image is loaded on every bind, visible or not.
        holder.setVisible(R.id.item_counterfeit_sign, shops.get(position).isSourceAuth());
        GlideImageUtils.loadImage((ImageView) holder.getView(R.id.item_counterfeit_sign), UiConstants.URL_AUTH_IMG1);
        GlideImageUtils.loadImage((ImageView) holder.getView(R.id.item_water_mark), UiConstants.URL_WATERMARK_IMG);
        // remainRepertory is a string here, and only the exact text "0" shows the sold-out label,
        // so null or "00" leaves it hidden.
        holder.setVisible(R.id.tv_sellOut, "0".equals(shops.get(position).remainRepertory));
        FlowLayout flowLayout = (FlowLayout) holder.getView(R.id.shoplist_flow);
        holder.setImageUrl(R.id.shoplist_img, shops.get(position).cover, 0);
        holder.setPriceText(R.id.shoplist_money, shops.get(position).isExchange, shops.get(position).price, shops.get(position).exchangeInfo);
        // A flagOwnShop of "1" shows the own-shop mark and indents the title through
        // CommonUtils.indentSpan; any other value, null included, shows the plain name.
        if ("1".equals(shops.get(position).flagOwnShop)) {
            holder.setVisible(R.id.ownShop, true);
            holder.setText(R.id.shoplist_title, CommonUtils.indentSpan(context, shops.get(position).spuName));
        } else {
            holder.setVisible(R.id.ownShop, false);
            holder.setText(R.id.shoplist_title, shops.get(position).spuName);
        }
        // When isUseUserDiscount is 1, discountComputeType 2 labels the price "指导价" and shows
        // userDiscount_, and any other type labels it "折扣价" and shows userDiscount filled from
        // userDiscountStr. Otherwise both discount views are hidden.
        if (shops.get(position).isUseUserDiscount == 1) {
            holder.setText(R.id.discountComputeType, shops.get(position).discountComputeType == 2 ? "指导价" : "折扣价");
            if (shops.get(position).discountComputeType == 2) {
                holder.setVisible(R.id.userDiscount, false);
                holder.setVisible(R.id.userDiscount_, true);
            } else {
                holder.setVisible(R.id.userDiscount_, false);
                holder.setVisible(R.id.userDiscount, true);
                holder.setText(R.id.userDiscountStr, shops.get(position).userDiscountStr);
            }
        } else {
            holder.setVisible(R.id.userDiscount, false);
            holder.setVisible(R.id.userDiscount_, false);
        }
        // discountType "2", "1" or "0" shows gift, dis or sub respectively. Any other value hides
        // all three, and so does an info object that ValidateUtils treats as empty.
        if (!ValidateUtils.isEmptyValue(shops.get(position).discountDetailInfoVO)) {
            holder.setVisible(R.id.gift, "2".equals(shops.get(position).discountDetailInfoVO.discountType));
            holder.setVisible(R.id.dis, "1".equals(shops.get(position).discountDetailInfoVO.discountType));
            holder.setVisible(R.id.sub, "0".equals(shops.get(position).discountDetailInfoVO.discountType));
        } else {
            holder.setVisible(R.id.gift, false);
            holder.setVisible(R.id.dis, false);
            holder.setVisible(R.id.sub, false);
        }
        // Each tag takes the color and background at its own index, so more tags than GIVE_COLORS
        // or GIVE_BACKGROUNDS entries throws ArrayIndexOutOfBoundsException. An empty list just
        // clears the layout. A null list hides the layout, and a non-null list sets it visible
        // again.
        if (shops.get(position).givePointList != null) {
            flowLayout.setVisibility(View.VISIBLE);
            flowLayout.removeAllViews();
            for (int i = 0; i < shops.get(position).givePointList.size(); i++) {
                // Passing flowLayout as parent with attachToRoot false keeps the tag's layout
                // params, and addView then attaches it.
                View view = LayoutInflater.from(context).inflate(R.layout.item_give, flowLayout, false);
                TextView tv_give = view.findViewById(R.id.give_name);
                tv_give.setText(shops.get(position).givePointList.get(i));
                tv_give.setTextColor(context.getResources().getColor(UiConstants.GIVE_COLORS[i]));
                tv_give.setBackgroundResource(UiConstants.GIVE_BACKGROUNDS[i]);
                flowLayout.addView(view);
            }
        } else {
            flowLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates unchanged, so every row keeps the base adapter's view type.
        return super.getItemViewType(position);
    }
}
