/*
 * Binds a date-sectioned list of goods rows. Header rows show a reformatted date. Item rows show a
 * product's image, title, badges, discount labels and price. When isShow is set, an item row shows
 * a checkbox in place of its tappable body, and each tick rescans every item to post over RxBus
 * whether all items are now selected. Tapping the body opens the detail screen with the item as
 * JSON, or the login screen when no user is logged in.
 */
package com.galbevex.swy.ui.mine.seecollect.history;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.mvp.bean.HistorySectionBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.MoneyTextView;

import java.util.List;

public class HistoryAdapter extends BaseSectionQuickAdapter<HistorySectionBean, BaseViewHolder> {

    public HistoryAdapter(int layoutResId, int sectionHeadResId, List<HistorySectionBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistorySectionBean item) {
        // Item rows carry their product in t; header rows only use header.
        HomeBean.ShopInfoBean mItem = item.t;
        //营销活动标识
        switch (mItem.marketingActivityType){
            case 1: //拼团
                helper.setGone(R.id.item_marketingActivityType,true);
                GlideImageUtils.loadResourceImage(((ImageView)helper.getView(R.id.item_marketingActivityType)),R.drawable.icon_item_pt_logo);
                break;
            case 2: //秒杀
                helper.setGone(R.id.item_marketingActivityType,true);
                GlideImageUtils.loadResourceImage(((ImageView)helper.getView(R.id.item_marketingActivityType)),R.drawable.icon_item_ms_logo);
                break;
            default:
                helper.setGone(R.id.item_marketingActivityType,false);
                break;
        }
        // In BaseViewHolder, setGone(id, true) means visible. A row therefore shows either the
        // checkbox or find_like, never both.
        helper.setGone(R.id.shopcar_child_box, mItem.isShow);
        helper.setGone(R.id.find_like, !mItem.isShow);
        final CheckBox shopcarChildBox = (CheckBox) helper.getView(R.id.shopcar_child_box);
        // Rows are recycled, so the checked state is restored from the bean on every bind rather
        // than left from an earlier item.
        shopcarChildBox.setChecked(mItem.isSelected);
        // A click listener is used because setChecked above does not fire it, so rebinding never
        // alters isSelected or posts an event.
        shopcarChildBox.setOnClickListener(v -> {
            mItem.isSelected = shopcarChildBox.isChecked();
            boolean allSelected = true;
            // Header rows are skipped, and the loop stops at the first unticked item. With three
            // items where the second is unticked, it posts "0". With no item rows at all,
            // allSelected stays true and it posts "1".
            for (HistorySectionBean section : getData()) {
                if (!section.isHeader)
                    if (!section.t.isSelected) {
                        allSelected = false;
                        break;
                    }
            }
            //更改右下角全选状态
            RxBus.get().post("51", allSelected ? "1" : "0");
        });
        // The small badge is shown only for items that pass isSourceAuth, though its image is
        // loaded either way.
        helper.setGone(R.id.item_counterfeit_sign_small, mItem.isSourceAuth());
        GlideImageUtils.loadImage(((ImageView) helper.getView(R.id.item_counterfeit_sign_small)), UiConstants.URL_AUTH_IMG2);

        GlideImageUtils.loadImage((ImageView) helper.getView(R.id.shop_collectsee_img), mItem.coverImg);
        //自营商品
        if ("1".equals(mItem.flagOwnShop) && mItem.goodsType == 1) {
            helper.setGone(R.id.ownShop, true);
            if (mItem.isSourceAuth()) {//正品
                helper.setText(R.id.shop_collectsee_title, CommonUtils.indentSpanLevel(mContext, mItem.goodsName, 3));
            } else {
                helper.setText(R.id.shop_collectsee_title, CommonUtils.indentSpan(mContext, mItem.goodsName));//首行缩进
            }
        } else {
            helper.setGone(R.id.ownShop, false);
            if (mItem.isSourceAuth()) {//正品
                helper.setText(R.id.shop_collectsee_title, CommonUtils.indentSpanLevel(mContext, mItem.goodsName, 1));
            } else {//非正品取消缩进
                helper.setText(R.id.shop_collectsee_title, mItem.goodsName);
            }
        }
        //用户折扣
        if (1 == mItem.isUseUserDiscount) {
            helper.setText(R.id.discountComputeType, mItem.discountComputeType == 2 ? "指导价" : "折扣价");
            if (mItem.discountComputeType == 2) {
                helper.setGone(R.id.userDiscount, false);
                helper.setGone(R.id.userDiscount_, true);
            } else if (mItem.discountComputeType == 1) {
                helper.setGone(R.id.userDiscount_, false);
                helper.setGone(R.id.userDiscount, true);
                helper.setText(R.id.userDiscountStr, mItem.userDiscountStr);
            } else {
                helper.setGone(R.id.userDiscount_, false);
                helper.setGone(R.id.userDiscount, false);
            }
        } else {
            helper.setGone(R.id.userDiscount, false);
            helper.setGone(R.id.userDiscount_, false);
        }
        // Only the values "0", "1" and "2" each show one marker. Any other value, including null,
        // hides all three, since equals is called on the literal.
        helper.setGone(R.id.gift, "2".equals(mItem.discountType));
        helper.setGone(R.id.dis, "1".equals(mItem.discountType));
        helper.setGone(R.id.sub, "0".equals(mItem.discountType));
        //goodsType为3时展示priceStr，其余展示price
        MoneyTextView shopCollectseeMoney = helper.getView(R.id.shop_collectsee_money);
        // For goodsType 3, priceStr is shown without the currency icon; every other type shows
        // price with the icon.
        if (mItem.goodsType == 3) {
            shopCollectseeMoney.setIconVis(false);
            shopCollectseeMoney.setText(mItem.priceStr);
        } else {
            shopCollectseeMoney.setIconVis(true);
            shopCollectseeMoney.setText(mItem.price);
        }

        //已登录跳转详情，否则去登录
        helper.setOnClickListener(R.id.find_like, v -> {
            Intent intent;
            // Login is checked at tap time, not bind time, so the outcome follows the current
            // session.
            if (UserManager.isLoggedIn()) {
                intent = new Intent(mContext, HistoryDetailActivity.class);
                // The receiving activity must read the key "ShopInfoBean" and parse the JSON back
                // into a ShopInfoBean.
                intent.putExtra("ShopInfoBean", GsonUtils.toJson(mItem));
                mContext.startActivity(intent);
            } else {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
    }

    @Override
    protected void convertHead(BaseViewHolder baseViewHolder, HistorySectionBean historySectionBean) {
        // The header string must follow yyyy-MM-dd; it is rewritten as month and day with Chinese
        // unit characters.
        baseViewHolder.setText(R.id.title_text, DateUtils.convertPattern(historySectionBean.header, "yyyy-MM-dd", "MM月dd日"));
    }

}
