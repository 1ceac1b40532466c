/*
 * Binds a sectioned goods list in which header entries show their header text and every other
 * entry renders the HomeBean.ShopInfoBean held in item.t. For each goods row it picks which
 * badges, tags, title form and price form to show from the bean's activity type, shop ownership,
 * source authentication, discount fields and goods type. Rows use item_shop_category, and headers
 * use the section layout passed in.
 */
package com.galbevex.swy.ui.home.category;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.mvp.bean.CategoryBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.view.MoneyTextView;

import java.util.List;

public class CategoryRightAdapter extends BaseSectionQuickAdapter<CategoryBean.CategoryShopBean, BaseViewHolder> {


    public CategoryRightAdapter(int layoutResId, int sectionHeadResId, List<CategoryBean.CategoryShopBean> data) {
        super(R.layout.item_shop_category, sectionHeadResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean.CategoryShopBean item) {
        HomeBean.ShopInfoBean shopInfoBean = item.t;
        //活动类型 1拼团 2秒杀
        if (shopInfoBean.marketingActivityType == 1) {
            helper.setGone(R.id.item_marketingActivityType,true);
            GlideImageUtils.loadResourceImage((ImageView) helper.getView(R.id.item_marketingActivityType), R.drawable.icon_item_pt_logo);
        }else if (shopInfoBean.marketingActivityType == 2) {
            helper.setGone(R.id.item_marketingActivityType,true);
            GlideImageUtils.loadResourceImage((ImageView) helper.getView(R.id.item_marketingActivityType), R.drawable.icon_item_ms_logo);
        }else {
            // Any activity type other than 1 or 2 hides the badge view.
            helper.setGone(R.id.item_marketingActivityType,false);
        }
        GlideImageUtils.loadImage((ImageView) helper.getView(R.id.shop_collectsee_img), shopInfoBean.cover);
        // The authentication sign is shown only when isSourceAuth() is true, while its image
        // always loads from UiConstants.URL_AUTH_IMG2.
        helper.setGone(R.id.item_counterfeit_sign_small, shopInfoBean.isSourceAuth());
        GlideImageUtils.loadImage((ImageView) helper.getView(R.id.item_counterfeit_sign_small), UiConstants.URL_AUTH_IMG2);
        // Own-shop goods of type 1 show the ownShop tag and a level-3 title when authenticated, or
        // the indentSpan title otherwise. Other goods hide the tag and use a level-1 title only
        // when authenticated, else the plain name.
        if ("1".equals(shopInfoBean.flagOwnShop) && shopInfoBean.goodsType == 1) {
            helper.setGone(R.id.ownShop, true);
            if (shopInfoBean.isSourceAuth()) {
                helper.setText(R.id.shop_collectsee_title, CommonUtils.indentSpanLevel(mContext, shopInfoBean.spuName, 3));
            } else {
                helper.setText(R.id.shop_collectsee_title, CommonUtils.indentSpan(mContext, shopInfoBean.spuName));
            }
        } else {
            helper.setGone(R.id.ownShop, false);
            if (shopInfoBean.isSourceAuth()) {
                helper.setText(R.id.shop_collectsee_title, CommonUtils.indentSpanLevel(mContext, shopInfoBean.spuName, 1));
            } else {
                helper.setText(R.id.shop_collectsee_title, shopInfoBean.spuName);
            }
        }

        // With the user discount on, discountComputeType 2 picks one label and shows
        // userDiscount_, and any other value shows userDiscount filled with userDiscountStr. With
        // it off, both views are hidden.
        if (shopInfoBean.isUseUserDiscount == 1) {
            helper.setText(R.id.discountComputeType, shopInfoBean.discountComputeType == 2 ? "指导价" : "折扣价");
            if (shopInfoBean.discountComputeType == 2) {
                helper.setGone(R.id.userDiscount, false);
                helper.setGone(R.id.userDiscount_, true);
            } else {
                helper.setGone(R.id.userDiscount_, false);
                helper.setGone(R.id.userDiscount, true);
                helper.setText(R.id.userDiscountStr, shopInfoBean.userDiscountStr);
            }
        } else {
            helper.setGone(R.id.userDiscount, false);
            helper.setGone(R.id.userDiscount_, false);
        }
        // Putting the literal first means a null discountType hides all three tags; "2", "1" and
        // "0" show only gift, dis and sub respectively.
        helper.setGone(R.id.gift,"2".equals(shopInfoBean.discountType));
        helper.setGone(R.id.dis,"1".equals(shopInfoBean.discountType));
        helper.setGone(R.id.sub,"0".equals(shopInfoBean.discountType));

        MoneyTextView money = helper.getView(R.id.shop_collectsee_money);
        // Goods type 3 shows priceStr with the money icon hidden, and every other type shows price
        // with the icon visible.
        if (shopInfoBean.goodsType == 3) {
            money.setIconVis(false);
            money.setText(shopInfoBean.priceStr);
        } else {
            money.setIconVis(true);
            money.setText(shopInfoBean.price);
        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CategoryBean.CategoryShopBean item) {
        // Header entries carry only their header text, which goes into title_text.
        helper.setText(R.id.title_text, item.header);
    }
}
