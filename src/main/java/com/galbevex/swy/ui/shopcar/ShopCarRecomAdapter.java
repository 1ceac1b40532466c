/*
 * Binds recommended-goods cards from HomeBean.ShopInfoBean items. Each bind sets the
 * struck-through original price, the marketing icon, the authenticity and watermark images, a left
 * or right spacer chosen by position parity, the price, cover and name with an optional own-shop
 * badge, the user-discount and promotion tags, and a click that opens the goods detail page. The
 * list passed to the constructor is kept and later refilled in place by updateData, so the base
 * adapter and this class read the same items.
 */
package com.galbevex.swy.ui.shopcar;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.ShopCarCategoryBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DecimalUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.utils.OnSingleClickListener;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.MoneyTextView;

import java.util.List;

public class ShopCarRecomAdapter extends BaseListAdapter<HomeBean.ShopInfoBean> {

    private Context context;
    private List<HomeBean.ShopInfoBean> shopInfoList;

    private List<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean> activityInfoList;

    /**
     * @param list      列表的数据
     * @param itemResId item 的layoutid
     */
    public ShopCarRecomAdapter(Context context, List<HomeBean.ShopInfoBean> list, @LayoutRes int itemResId) {
        // The caller supplies the layout, while the other constructor defaults to
        // home_recom_white; either layout must contain every view id that renderItem looks up.
        super(list, itemResId);
        this.context = context;

        this.shopInfoList = list;

    }

    public ShopCarRecomAdapter(Context context, List<HomeBean.ShopInfoBean> list) {
        super(list, R.layout.home_recom_white);
        this.context = context;
        this.shopInfoList = list;
    }

    public void updateData(List<HomeBean.ShopInfoBean> list) {
        // Clears and refills the constructor's list instead of replacing it, since the base
        // adapter holds that same reference; a null list leaves it empty.
        shopInfoList.clear();
        if (list != null) {
            shopInfoList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        // The item view carries its adapter position as its tag.
        holder.itemView.setTag(position);
        renderItem(holder, position);
    }

    private void renderItem(CommonViewHolder holder, final int position) {
//        原价
        TextView skuPriceTv = holder.getView(R.id.home_recom_money_origin);
        // The strike-through flag is set on every bind; the original price stays visible only for
        // marketingActivityType 1 or 2, and the else branch hides it.
        skuPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        skuPriceTv.setVisibility(View.VISIBLE);
        skuPriceTv.setText("¥" + shopInfoList.get(position).originPrice);

        /* 添加活动标签*/
        if (shopInfoList.get(position).marketingActivityType == 1) {
            //拼团
            holder.setVisible(R.id.item_marketingActivityType, true);
            GlideImageUtils.loadResourceImage(((ImageView) holder.getView(R.id.item_marketingActivityType)), R.drawable.icon_item_pt_logo);
        } else if (shopInfoList.get(position).marketingActivityType == 2) {
            //秒杀
            holder.setVisible(R.id.item_marketingActivityType, true);
            GlideImageUtils.loadResourceImage(((ImageView) holder.getView(R.id.item_marketingActivityType)), R.drawable.icon_item_ms_logo);
        } else {
            holder.setVisible(R.id.item_marketingActivityType, false);
            skuPriceTv.setVisibility(View.GONE);
        }
        /* 结束 */
        holder.setVisible(R.id.item_counterfeit_sign, shopInfoList.get(position).isSourceAuth());
        GlideImageUtils.loadImage(((ImageView) holder.getView(R.id.item_counterfeit_sign)), UiConstants.URL_AUTH_IMG1);
        GlideImageUtils.loadImage(((ImageView) holder.getView(R.id.item_water_mark)), UiConstants.URL_WATERMARK_IMG);
        View home_recome_left = holder.getView(R.id.home_recome_left);
        View home_recome_right = holder.getView(R.id.home_recome_right);
        // Even positions show the left spacer and odd positions the right one; for example,
        // position 3 shows only home_recome_right.
        if (position % 2 == 0) {
            home_recome_left.setVisibility(View.VISIBLE);
            home_recome_right.setVisibility(View.GONE);
        } else {
            home_recome_left.setVisibility(View.GONE);
            home_recome_right.setVisibility(View.VISIBLE);
        }

        View view = holder.getView(R.id.home_recom_money);
        // A MoneyTextView gets only the number formatted to two decimals; any other TextView goes
        // through setPriceText, which also receives the exchange flag and exchange info.
        if (view instanceof MoneyTextView) {
            ((MoneyTextView) view).setText(DecimalUtils.formatTwoDecimals(shopInfoList.get(position).price));
        } else if (view instanceof TextView) {
            holder.setPriceText(R.id.home_recom_money, shopInfoList.get(position).isExchange,
                    shopInfoList.get(position).price, shopInfoList.get(position).exchangeInfo);
        }
        holder.setImageUrl(R.id.home_recom_img, shopInfoList.get(position).cover, 0);
        TextView nameTv = holder.getView(R.id.home_recom_name);
        // Two lines are always reserved for the name, whatever its length.
        nameTv.setLines(2);
        //商品名称，判断是否自营
        if ("1".equals(shopInfoList.get(position).flagOwnShop)) {
            holder.setVisible(R.id.ownShop, true);
            holder.setText(R.id.home_recom_name, CommonUtils.indentSpan(context, shopInfoList.get(position).spuName));
        } else {
            holder.setVisible(R.id.ownShop, false);
            holder.setText(R.id.home_recom_name, shopInfoList.get(position).spuName);
        }

        //判断是否使用用户折扣
        if (shopInfoList.get(position).isUseUserDiscount == 1) {
//            使用 折扣  1折扣 2指导价
            holder.setText(R.id.discountComputeType, shopInfoList.get(position).discountComputeType == 2 ? "指导价" : "折扣价");
            // discountComputeType 2 shows userDiscount_ in place of userDiscount; any other value
            // shows userDiscount filled with userDiscountStr.
            if (shopInfoList.get(position).discountComputeType == 2) {
                holder.setVisible(R.id.userDiscount, false);
                holder.setVisible(R.id.userDiscount_, true);
            } else {
                holder.setVisible(R.id.userDiscount_, false);
                holder.setVisible(R.id.userDiscount, true);
                holder.setText(R.id.userDiscountStr, shopInfoList.get(position).userDiscountStr);
            }
        } else {
            holder.setVisible(R.id.userDiscount, false);
            holder.setVisible(R.id.userDiscount_, false);
        }

//        展示优惠信息
        if (!ValidateUtils.isEmptyValue(shopInfoList.get(position).discountDetailInfoVO)) {
            // discountType strings "2", "1" and "0" each show exactly one of gift, dis and sub;
            // any other value hides all three.
            holder.setVisible(R.id.gift, "2".equals(shopInfoList.get(position).discountDetailInfoVO.discountType));
            holder.setVisible(R.id.dis, "1".equals(shopInfoList.get(position).discountDetailInfoVO.discountType));
            holder.setVisible(R.id.sub, "0".equals(shopInfoList.get(position).discountDetailInfoVO.discountType));
        } else {
            holder.setVisible(R.id.gift, false);
            holder.setVisible(R.id.dis, false);
            holder.setVisible(R.id.sub, false);
        }

        // The whole item uses an OnSingleClickListener; position is captured from this bind, and
        // spuId is sent as a string with a null extra argument.
        holder.setItemClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                GoodsJumpUtils.openGoodsDetail(context, "" + shopInfoList.get(position).spuId, null);
            }
        });
    }
}
