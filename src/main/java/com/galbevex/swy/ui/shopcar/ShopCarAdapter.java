/*
 * Backs the shopping cart screen's RecyclerView with a single flat row sequence: cart store groups
 * first, then an empty-cart row when there are no groups, a tip row and two-per-row recommended
 * goods when recommendations exist, and an optional footer. getDataCount caches the three counts
 * that getItemViewType, bindItem and the grid span lookup all read, so it has to run after every
 * list change. Store rows host a nested list of activities with its own adapter. The public
 * getters walk the same store, activity and sku tree to derive checkout totals, checked ids and
 * select-all state. Check changes are broadcast on RxBus under tag "26".
 */
package com.galbevex.swy.ui.shopcar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.mvp.bean.GoAccountBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.ShopCarCategoryBean;
import com.galbevex.swy.mvp.bean.SureOrderBean;
import com.galbevex.swy.ui.coupon.CouponDialog;
import com.galbevex.swy.ui.place.detail.PlaceDetailActivity;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DecimalUtils;
import com.galbevex.swy.utils.DecimalUtils2;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.OnSingleClickListener;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomTextView;
import com.galbevex.swy.view.MoneyTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Store groups whose storeId is -1 get special handling throughout. Display, click handling and
 * the checkout getters all treat them apart from real stores.
 */
public class ShopCarAdapter extends BaseListAdapter<ShopCarCategoryBean.UseableGoodsVoListBean> {
    /**
     * Same list instance that is handed to the base adapter, so the update methods refill it in
     * place rather than replacing it.
     */
    private List<ShopCarCategoryBean.UseableGoodsVoListBean> goodsList;
    private List<HomeBean.ShopInfoBean> shopList;
    private ShopCarPresenter presenter;
    private Context context;
    /**
     * Cached by getDataCount and read by the row-type and binding code. footerCount starts at 0
     * and is only ever set to 1.
     */
    private int goodsCount, recommendCount, footerCount;
    private LayoutInflater inflater;
    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_EMPTY = 0x01, VIEW_TYPE_STORE = 0x02, VIEW_TYPE_TIP = 0x03, VIEW_TYPE_RECOMMEND = 0x04, VIEW_TYPE_FOOTER = 0x05;
    /**
     * Shared by every nested sku list so inner rows can be recycled between store groups.
     */
    private RecyclerView.RecycledViewPool viewPool;
    //申明商品适配器
    private ShopCarActivityAdapter skuAdapter;
    /**
     * Activities of the store whose checkbox was clicked most recently.
     */
    private List<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean> selectedActivities;
    /**
     * Overwritten on each bindStore call, so these two fields refer to the store row bound last.
     */
    private RecyclerView recyclerView;
    private FragmentManager fragmentManager;

    public ShopCarAdapter(Context context, List<ShopCarCategoryBean.UseableGoodsVoListBean> goodsList, List<HomeBean.ShopInfoBean> shopList, ShopCarPresenter presenter, FragmentManager fragmentManager) {
        super(goodsList);
        this.context = context;
        this.goodsList = goodsList;
        this.shopList = shopList;
        this.presenter = presenter;
        this.viewPool = new RecyclerView.RecycledViewPool();
        this.fragmentManager = fragmentManager;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getDataCount() {
        // Refreshes the cached counts on every call; getItemViewType relies on these values.
        goodsCount = goodsList == null ? 0 : goodsList.size();
        recommendCount = shopList == null ? 0 : shopList.size();
        if (CommonUtils.enableDebugLog) {
            footerCount = 1;
        }
        // Layouts by case: no goods and no recommendations gives 1 (the empty row only). No goods
        // but recommendations gives empty + tip + recommendations + footer. Goods only gives goods
        // + footer. Both gives goods + tip + recommendations + footer. Example: 3 stores, 4
        // recommendations and footer 1 gives 9 rows: 0-2 stores, 3 tip, 4-7 recommended, 8 footer.
        if (0 == goodsCount) {
            if (0 == recommendCount) {
                return 1;
            } else {
                return 2 + recommendCount + footerCount;
            }
        } else {
            if (0 == recommendCount) {
                // recommendCount is 0 in this branch, so this adds nothing for recommendations and
                // no tip row is added.
                return goodsCount + recommendCount + footerCount;
            } else {
                return goodsCount + 1 + recommendCount + footerCount;
            }

        }
    }

    public void updateGoods(List<ShopCarCategoryBean.UseableGoodsVoListBean> list) {
        // Clears and refills in place so the shared list reference stays valid. A null argument
        // leaves the cart empty.
        goodsList.clear();
        if (list != null)
            goodsList.addAll(list);
        notifyDataSetChanged();
    }

    public void updateRecommend(List<HomeBean.ShopInfoBean> list) {
        shopList.clear();
        if (list != null)
            shopList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 获取总计
     */
    public String[] getTotalAmounts() {
        // Index 0 is the formatted payable amount and index 1 is the formatted total discount.
        String[] amounts = new String[2];
        BigDecimal amount = new BigDecimal("0");
        BigDecimal discount = new BigDecimal("0");
        // Unlike the checked-id getters, this walks every group, including those with storeId -1.
        if (goodsList != null) {
            for (int i = 0; i < goodsList.size(); i++) {
                List<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean> activityInfoVoList = goodsList.get(i).activityInfoVoList;
                if (!ValidateUtils.isEmptyValue(activityInfoVoList)) {
                    // 每一个店铺的所有活动，
                    for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean bean : activityInfoVoList) {
                        // 当前活动应付金额
                        BigDecimal currentAmount = new BigDecimal("0");
                        // 当前活动商品个数
                        int currentNumber = 0;
                        // 当前店铺活动应付金额
                        for (int j = 0; j < bean.skuInfoVoList.size(); j++) {
                            // Every checked non-gift sku counts here, both toward the
                            // payable total and toward the number threshold.
                            if (!bean.skuInfoVoList.get(j).isGift && bean.skuInfoVoList.get(j).isChecked) {
                                // A checked, non-gift sku adds price × buyNum to the activity
                                // amount and buyNum to its item count. The same figure is computed
                                // by getActivityAmount.
                                double mPrice = bean.skuInfoVoList.get(j).price;
                                int mNumber = bean.skuInfoVoList.get(j).buyNum;
                                double mAmount = DecimalUtils2.multiply(mPrice, new BigDecimal(mNumber));
                                currentNumber = currentNumber + mNumber;
                                currentAmount = currentAmount.add(BigDecimal.valueOf(mAmount));
                            }
                        }
                        // 累加应付金额
                        amount = amount.add(currentAmount);

                        // 优惠金额
                        double prefereAmount = 0;
                        // Each setting whose threshold is met overwrites prefereAmount, so the
                        // last matching setting in list order wins. No match leaves 0.
                        if (!ValidateUtils.isEmptyValue(bean.settingList)) {
                            for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean.SettingListBean settingListBean : bean.settingList) {
                                // 按照金额
                                if (bean.conditionType == 0) {
                                    // conditionType 0 tests the money threshold. Any other value
                                    // tests the item-count threshold below.
                                    if (currentAmount.doubleValue() >= settingListBean.discountAmountCondition) {
                                        // 循环累赠
                                        if (bean.calcType == 1) {
                                            // Looped reward: multiples = floor(amount /
                                            // condition), capped at maxLoopTimes. Example: amount
                                            // 250, condition 100, cap 2, value 10 gives 2 × 10 =
                                            // 20. Amount 350 gives 3, capped to 2, so still 20.
                                            int multiples = (int) (currentAmount.doubleValue() / settingListBean.discountAmountCondition);
                                            if (multiples > 0) {
                                                if (multiples > settingListBean.maxLoopTimes) {
                                                    multiples = settingListBean.maxLoopTimes;
                                                }
                                                prefereAmount = multiples * settingListBean.discountValue;
                                            }
                                        } else {
                                            // Non-looped reward: the discount value applies once,
                                            // however far the threshold is exceeded.
                                            prefereAmount = settingListBean.discountValue;
                                        }

                                    }
                                } else {
                                    if (currentNumber >= settingListBean.discountNumberCondition) {
                                        // 循环累赠
                                        if (bean.calcType == 1) {
                                            // Same looped calculation by count. Example: 7 items,
                                            // condition 3 gives floor(2.33) = 2 multiples before
                                            // the maxLoopTimes cap.
                                            int multiples = (int) (currentNumber / (double) settingListBean.discountNumberCondition);
                                            if (multiples > 0) {
                                                if (multiples > settingListBean.maxLoopTimes) {
                                                    multiples = settingListBean.maxLoopTimes;
                                                }
                                                prefereAmount = multiples * settingListBean.discountValue;
                                            }
                                        } else {
                                            prefereAmount = settingListBean.discountValue;
                                        }
                                    }
                                }
                            }
                        }
                        // 优惠方式 0金额，1百分比
                        if (bean.discountType == 0) {
                            // Fixed reduction added as-is. A discountType other than 0 or 1
                            // contributes nothing.
                            discount = discount.add(BigDecimal.valueOf(prefereAmount));
                        } else if (bean.discountType == 1) {
                            // For percentage activities prefereAmount is read as a percentage of
                            // the price to pay. Example: value 80 on a 200 base gives discount 200
                            // × (1 − 0.80) = 40.
                            if (0 != prefereAmount) {
                                double temp = DecimalUtils2.divide(prefereAmount, 100);
                                BigDecimal bigDecimalTemp = BigDecimal.valueOf(temp);
                                // The percentage base comes from getActivityAmount, which skips
                                // gifts, as currentAmount above does.
                                BigDecimal activityAmount = getActivityAmount(bean);
                                discount = discount.add(activityAmount.multiply(new BigDecimal("1").subtract(bigDecimalTemp)));
                            }
                        }
                    }
                }
            }
        }
        // Payable total minus all discounts. Only the displayed payable is clamped at 0; the
        // discount figure is reported unclamped.
        amount = amount.subtract(discount);
        amounts[0] = CommonUtils.formatPrice(amount.doubleValue() < 0 ? 0.0 : amount.doubleValue());
        amounts[1] = CommonUtils.formatPrice(discount);
        return amounts;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;

        // Reads the counts cached by getDataCount rather than recounting. Positions follow the
        // layouts listed in getDataCount.
        if (0 == goodsCount) {
            if (0 == position) {
                viewType = VIEW_TYPE_EMPTY;
            } else if (0 != recommendCount && 1 == position) {
                viewType = VIEW_TYPE_TIP;
            } else if (0 != recommendCount && 1 < position && position < (getDataCount() - footerCount)) {
                viewType = VIEW_TYPE_RECOMMEND;
            } else {
                // Any remaining position is the footer row.
                viewType = VIEW_TYPE_FOOTER;
            }
        } else {
            if (position < goodsCount) {
                viewType = VIEW_TYPE_STORE;
            } else if (0 != recommendCount && position == goodsCount) {
                viewType = VIEW_TYPE_TIP;
            } else if (0 != recommendCount && goodsCount < position && position < (getDataCount() - footerCount)) {
                viewType = VIEW_TYPE_RECOMMEND;
            } else {
                viewType = VIEW_TYPE_FOOTER;
            }
        }

        return viewType;
    }

    /**
     * 获得结算的商品
     */
    public List<GoAccountBean> getGoAccountList() {
        // Only groups with a real store (storeId not -1) and at least one activity are walked.
        // Each checked non-gift sku becomes one entry carrying its sku id, spu id and quantity.
        List<GoAccountBean> goAccountList = new ArrayList<>();
        if (goodsList != null) {
            // 循环店铺
            for (int i = 0; i < goodsList.size(); i++) {
                // 有店铺且有活动
                if (-1 != goodsList.get(i).storeId && !ValidateUtils.isEmptyValue(goodsList.get(i).activityInfoVoList)) {
                    // 循环活动
                    for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean activity : goodsList.get(i).activityInfoVoList) {
                        // 循环商品
                        for (ShopCarCategoryBean.SkuInfoVoListBean sku : activity.skuInfoVoList) {
                            // 选中的且非赠品
                            if (!sku.isGift && sku.isChecked) {
                                GoAccountBean goAccountBean = new GoAccountBean();
                                goAccountBean.skuId = sku.skuId;
                                goAccountBean.spuId = sku.spuId;
                                goAccountBean.buyNum = sku.buyNum;
                                goAccountList.add(goAccountBean);
                            }
                        }
                    }
                }
            }
        }
        return goAccountList;
    }

    /**
     * 获得商品SkuIds
     */
    public List<Integer> getCheckedSkuIds() {
        // Same filter as getGoAccountList, returning only the sku ids in walk order.
        List<Integer> skuIds = new ArrayList<>();
        if (goodsList != null) {
            // 循环店铺
            for (int i = 0; i < goodsList.size(); i++) {
                // 有店铺且有活动
                if (-1 != goodsList.get(i).storeId && !ValidateUtils.isEmptyValue(goodsList.get(i).activityInfoVoList)) {
                    // 循环活动
                    for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean activity : goodsList
                            .get(i).activityInfoVoList) {
                        // 循环商品
                        for (ShopCarCategoryBean.SkuInfoVoListBean sku : activity.skuInfoVoList) {
                            // 选中的且非赠品
                            if (!sku.isGift && sku.isChecked) {
                                skuIds.add(sku.skuId);
                            }
                        }
                    }
                }
            }
        }
        return skuIds;
    }

    /**
     * 获得商品SpuIds
     */
    public List<Integer> getCheckedSpuIds() {
        // Same filter again, collecting spu ids. Several skus of one spu add that spu id once per
        // sku.
        List<Integer> spuIds = new ArrayList<>();
        if (goodsList != null) {
            // 循环店铺
            for (int i = 0; i < goodsList.size(); i++) {
                // 有店铺且有活动
                if (-1 != goodsList.get(i).storeId && !ValidateUtils.isEmptyValue(goodsList.get(i).activityInfoVoList)) {
                    // 循环活动
                    for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean activity : goodsList
                            .get(i).activityInfoVoList) {
                        // 循环商品
                        for (ShopCarCategoryBean.SkuInfoVoListBean sku : activity.skuInfoVoList) {
                            // 选中的且非赠品
                            if (!sku.isGift && sku.isChecked) {
                                spuIds.add(sku.spuId);
                            }
                        }
                    }
                }
            }
        }
        return spuIds;
    }

    /**
     * 获取这单购买的sku
     */
    public List<SureOrderBean> getSureOrderList() {
        // One bean per checked non-gift sku. Each bean's map has a single entry of skuId → buyNum,
        // both as strings.
        List<SureOrderBean> beans = new ArrayList<>();
        if (goodsList != null) {
            // 循环店铺
            for (int i = 0; i < goodsList.size(); i++) {
                // 有店铺且有活动
                if (-1 != goodsList.get(i).storeId && !ValidateUtils.isEmptyValue(goodsList.get(i).activityInfoVoList)) {
                    // 循环活动
                    for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean activity : goodsList
                            .get(i).activityInfoVoList) {
                        // 循环商品
                        for (ShopCarCategoryBean.SkuInfoVoListBean sku : activity.skuInfoVoList) {
                            // 选中的且非赠品
                            if (!sku.isGift && sku.isChecked) {
                                SureOrderBean orderBean = new SureOrderBean();
                                HashMap map = new HashMap<>();
                                map.put("" + sku.skuId, "" + sku.buyNum);
                                orderBean.skuId = "" + sku.skuId;
                                orderBean.skuIdBuyNum = map;
                                beans.add(orderBean);
                            }
                        }
                    }
                }
            }
        }
        return beans;
    }

    /**
     * 获取选中的商品种类
     */
    public int getCheckedCount() {
        // Counts sku entries, not units. A checked sku with buyNum 3 adds 1.
        int checkedCount = 0;
        if (goodsList != null) {
            // 循环店铺
            for (int i = 0; i < goodsList.size(); i++) {
                // 有店铺且有活动
                if (-1 != goodsList.get(i).storeId && !ValidateUtils.isEmptyValue(goodsList.get(i).activityInfoVoList)) {
                    // 循环活动
                    for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean activity : goodsList
                            .get(i).activityInfoVoList) {
                        // 循环商品
                        for (ShopCarCategoryBean.SkuInfoVoListBean sku : activity.skuInfoVoList) {
                            // 选中的且非赠品
                            if (!sku.isGift && sku.isChecked) {
                                checkedCount = checkedCount + 1;
                            }
                        }
                    }
                }
            }
        }
        return checkedCount;
    }

    public boolean isAllChecked() {
        // Starts true and flips false on the first unchecked non-gift sku in a real store. Gifts
        // and groups with storeId -1 are ignored, so a cart holding only such groups reports true.
        boolean isAllChecked = true;
        if (!ValidateUtils.isEmptyValue(goodsList)) {
            // 循环店铺
            for (int i = 0; i < goodsList.size(); i++) {
                // 有店铺且有活动
                if (-1 != goodsList.get(i).storeId && !ValidateUtils.isEmptyValue(goodsList.get(i).activityInfoVoList)) {
                    // 循环活动
                    for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean activity : goodsList
                            .get(i).activityInfoVoList) {
                        // 循环商品
                        for (ShopCarCategoryBean.SkuInfoVoListBean sku : activity.skuInfoVoList) {
                            // 非赠品且未选中
                            if (!sku.isGift && !sku.isChecked) {
                                isAllChecked = false;
                            }
                        }
                    }
                }
            }
        } else {
            // A null or empty cart is never reported as all checked.
            isAllChecked = false;
        }
        return isAllChecked;
    }

    /**
     * 若是GridLayoutManager，推荐商品占一列，其余条目占满一行
     *
     * @param recyclerView recyclerView
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Other layout managers get no span lookup. With a span count of 2, two recommendation
        // cards share a row and every other row type fills the width.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (viewType == VIEW_TYPE_RECOMMEND) {
                        return 1;
                    } else {
                        return 2;
                    }
                }
            });
        }
    }

    @Override
    protected void bindItem(CommonViewHolder holder, final int position) {
        // Tags the item view with its adapter position.
        holder.itemView.setTag(position);
        if (holder instanceof EmptyViewHolder) {
            // With nothing recommended the empty row fills the screen. Otherwise it wraps so the
            // tip and recommendations follow below it.
            if (0 == recommendCount) {
                holder.setViewHeight(R.id.nocar_root, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                holder.setViewHeight(R.id.nocar_root, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else if (holder instanceof ShopViewHolder) {
            bindStore(holder, position);
        } else if (holder instanceof RecomViewHolder) {
            // Converts the adapter position to a shopList index. With no goods, the empty and tip
            // rows come first (position 4 → index 2). With 3 stores, the offset is goodsCount + 1
            // (position 4 → index 0).
            if (0 == goodsCount) {
                bindRecommend(holder, position - 2);
            } else {
                bindRecommend(holder, position - goodsCount - 1);
            }
        }
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // The tip and footer rows need no binding; bindItem leaves them untouched.
        switch (viewType) {
            case VIEW_TYPE_EMPTY:
                view = inflater.inflate(R.layout.item_nocar, parent, false);
                return new EmptyViewHolder(view);
            case VIEW_TYPE_STORE:
                view = inflater.inflate(R.layout.item_shopcar, parent, false);
                return new ShopViewHolder(view);
            case VIEW_TYPE_TIP:
                view = inflater.inflate(R.layout.item_cartext, parent, false);
                return new CartTextViewHolder(view);
            case VIEW_TYPE_RECOMMEND:
                view = inflater.inflate(R.layout.home_recom, parent, false);
                return new RecomViewHolder(view);
            case VIEW_TYPE_FOOTER:
                view = inflater.inflate(R.layout.layout_base_color, parent, false);
                return new CommonViewHolder(view);
            default:
                return null;
        }


    }

    /**
     * The holder subclasses add no behaviour; they exist so bindItem can tell row kinds apart with
     * instanceof.
     */
    private class EmptyViewHolder extends CommonViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class ShopViewHolder extends CommonViewHolder {
        public ShopViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class CartTextViewHolder extends CommonViewHolder {

        public CartTextViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class RecomViewHolder extends CommonViewHolder {
        public RecomViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * position here is an index into shopList, not an adapter position. Every branch sets each
     * view's state explicitly because holders are recycled.
     */
    private void bindRecommend(CommonViewHolder holder, final int position) {
        TextView originText = holder.getView(R.id.home_recom_money_origin);
        // The original price is struck through and shown only for marketingActivityType 1 or 2,
        // each of which also gets its own badge icon.
        originText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originText.setVisibility(View.VISIBLE);
        originText.setText("\u00A5" + shopList.get(position).originPrice);
        //显示标记
        if (shopList.get(position).marketingActivityType == 1) {
            holder.setVisible(R.id.item_marketingActivityType, true);
            GlideImageUtils.loadResourceImage((ImageView) holder.getView(R.id.item_marketingActivityType), R.drawable.icon_item_pt_logo);
        } else if (shopList.get(position).marketingActivityType == 2) {
            holder.setVisible(R.id.item_marketingActivityType, true);
            GlideImageUtils.loadResourceImage((ImageView) holder.getView(R.id.item_marketingActivityType), R.drawable.icon_item_ms_logo);
        } else {
            holder.setVisible(R.id.item_marketingActivityType, false);
            //划线价不显示
            originText.setVisibility(View.GONE);
        }
        // The authenticity badge is visible only when isSourceAuth() is true. Both image URLs load
        // on every bind.
        holder.setVisible(R.id.item_counterfeit_sign, shopList.get(position).isSourceAuth());
        GlideImageUtils.loadImage((ImageView) holder.getView(R.id.item_counterfeit_sign), UiConstants.URL_AUTH_IMG1);
        GlideImageUtils.loadImage((ImageView) holder.getView(R.id.item_water_mark), UiConstants.URL_WATERMARK_IMG);
        View leftView = holder.getView(R.id.home_recome_left);
        View rightView = holder.getView(R.id.home_recome_right);
        // Even indices show the left spacer and odd indices the right, matching the two cards per
        // row.
        if (position % 2 == 0) {
            leftView.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.GONE);
        } else {
            leftView.setVisibility(View.GONE);
            rightView.setVisibility(View.VISIBLE);
        }
        View priceView = holder.getView(R.id.home_recom_money);
        // MoneyTextView takes a two-decimal string. A plain TextView goes through setPriceText,
        // which also receives the exchange flag and exchange info.
        if (priceView instanceof MoneyTextView) {
            MoneyTextView flashTextView = (MoneyTextView) priceView;
            flashTextView.setText(DecimalUtils.formatTwoDecimals(shopList.get(position).price));
        } else if (priceView instanceof TextView) {
            holder.setPriceText(R.id.home_recom_money, shopList.get(position).isExchange, shopList.get(position).price, shopList.get(position).exchangeInfo);
        }
        holder.setImageUrl(R.id.home_recom_img, shopList.get(position).cover, 0);
        TextView nameText = holder.getView(R.id.home_recom_name);
        nameText.setLines(2);
        // 显示是否为自营商品
        if (Objects.equals("1", shopList.get(position).flagOwnShop)) {
            holder.setVisible(R.id.ownShop, true);
            holder.setText(R.id.home_recom_name, CommonUtils.indentSpan(context, shopList.get(position).spuName));
        } else {
            holder.setVisible(R.id.ownShop, false);
            holder.setText(R.id.home_recom_name, shopList.get(position).spuName);
        }

        // 个人优惠
        if (shopList.get(position).isUseUserDiscount == 1) {
            holder.setText(R.id.discountComputeType, shopList.get(position).discountComputeType == 2 ? "指导价" : "折扣价");
            if (shopList.get(position).discountComputeType == 2) {
                holder.setVisible(R.id.userDiscount, false);
                holder.setVisible(R.id.userDiscount_, true);
            } else {
                holder.setVisible(R.id.userDiscount_, false);
                holder.setVisible(R.id.userDiscount, true);
                holder.setText(R.id.userDiscountStr, shopList.get(position).userDiscountStr);
            }
        } else {
            holder.setVisible(R.id.userDiscount, false);
            holder.setVisible(R.id.userDiscount_, false);
        }

        //优惠标签
        if (!ValidateUtils.isEmptyValue(shopList.get(position).discountDetailInfoVO)) {
            /*
              优惠类型
             * 0-减满
             * 1-折扣
             * 2-赠品
             */
            holder.setVisible(R.id.gift, "2".equals(shopList.get(position).discountDetailInfoVO.discountType));
            // Exactly one tag is shown when discountType is the string "0", "1" or "2"; any other
            // value hides all three.
            holder.setVisible(R.id.dis, "1".equals(shopList.get(position).discountDetailInfoVO.discountType));
            holder.setVisible(R.id.sub, "0".equals(shopList.get(position).discountDetailInfoVO.discountType));
        } else {
            holder.setVisible(R.id.gift, false);
            holder.setVisible(R.id.dis, false);
            holder.setVisible(R.id.sub, false);
        }
        holder.setItemClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The listener captures the index from this bind and opens the goods detail page
                // by spuId.
                GoodsJumpUtils.openGoodsDetail(context, shopList.get(position).spuId + "", null);
            }
        });
    }

    /**
     * 绑定店铺
     */
    private void bindStore(CommonViewHolder holder, final int position) {
        // 有店铺
        if (-1 != goodsList.get(position).storeId) {
            // A real store shows its checkbox, store icon and coupon button. A storeId of -1 hides
            // the checkbox and repurposes the button as a delete-all action for that group.
            holder.setVisible(R.id.shopcar_box, true);

            CustomTextView textView = holder.getView(R.id.shopcar_store);
            textView.setDrawableLeft(R.drawable.store_icon);
            textView.setPadding(0, 0, 0, 0);

            TextView getCoupon = holder.getView(R.id.shopcar_getcoupon);
            getCoupon.setText("领券");
            getCoupon.setBackgroundResource(R.drawable.rounded_10_no_14b98349_bg);
            getCoupon.setTextColor(Color.parseColor("#B98349"));
        } else { // 无店铺
            holder.setVisible(R.id.shopcar_box, false);

            CustomTextView textView = holder.getView(R.id.shopcar_store);
            textView.setDrawableLeft(0);
            // Without the icon the name is indented by 10dp instead.
            textView.setPadding(com.lzy.imagepicker.util.Utils.dp2px(context, 10.0F), 0, 0, 0);

            TextView getCoupon = holder.getView(R.id.shopcar_getcoupon);
            getCoupon.setText("清空失效宝贝");
            getCoupon.setBackground(null);
            getCoupon.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }

        holder.setText(R.id.shopcar_store, goodsList.get(position).storeName);
        CheckBox box = holder.getView(R.id.shopcar_box);
        box.setChecked(goodsList.get(position).isChecked);
        // A store click sets the store flag and every sku under it, gifts included, to the box
        // state. It then redraws the row and posts this store's position on tag "26". Groups with
        // no activities ignore the click.
        box.setOnClickListener(v -> {
            if (!ValidateUtils.isEmptyValue(goodsList.get(position).activityInfoVoList)) {
                selectedActivities = goodsList.get(position).activityInfoVoList;
                goodsList.get(position).isChecked = box.isChecked();
                for (int i = 0; i < selectedActivities.size(); i++) {
                    for (ShopCarCategoryBean.SkuInfoVoListBean sku : selectedActivities.get(i).skuInfoVoList) {
                        sku.isChecked = box.isChecked();
                    }
                }
                notifyItemChanged(position);
                RxBus.get().post("26", String.valueOf(position));
            }
        });

        //加载商品列表
        recyclerView = holder.getView(R.id.item_shopcar_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The shared pool lets nested rows be reused across stores. Nested scrolling is disabled
        // so the outer list alone scrolls.
        recyclerView.setRecycledViewPool(viewPool);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        skuAdapter = new ShopCarActivityAdapter(context, goodsList.get(position).activityInfoVoList, goodsList.get(position), position, presenter, this);
        recyclerView.setAdapter(skuAdapter);

        //商店详情监听
        holder.setOnClickListener(R.id.shopcar_store, v -> {
            // Groups with storeId -1 have no store page to open.
            if (-1 == goodsList.get(position).storeId) {
                return;
            }
            Intent intent = new Intent(context, PlaceDetailActivity.class);
            intent.putExtra("storeId", "" + goodsList.get(position).storeId);
            context.startActivity(intent);
        });
        //有可领取优惠券才显示
        holder.setVisible(R.id.shopcar_getcoupon, (goodsList.get(position).isCanGetCouponFlag == 1));
        //购物车领券
        holder.setOnClickListener(R.id.shopcar_getcoupon, v -> {
            // Clicks inside the ClickThrottle window are dropped.
            if (ClickThrottle.isClickAllowed()) {
                if (-1 == goodsList.get(position).storeId) {
                    // 清空失效宝贝
                    HintDialog2 hintDialog = new HintDialog2(context, "确定要清空失效商品吗?", (dialog, confirm) -> {
                        // After confirmation, every sku id in the group, gifts and unchecked
                        // included, goes to presenter.deleteSkus, then the dialog closes.
                        if (confirm) {
                            List<Integer> skuIds = new ArrayList<>();
                            if (!ValidateUtils.isEmptyValue(goodsList.get(position).activityInfoVoList)) {
                                for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean activity : goodsList
                                        .get(position).activityInfoVoList) {
                                    // 循环商品
                                    for (ShopCarCategoryBean.SkuInfoVoListBean sku : activity.skuInfoVoList) {
                                        skuIds.add(sku.skuId);
                                    }
                                }
                            }
                            presenter.deleteSkus(context, skuIds);
                            dialog.dismiss();
                        }
                    }).setCancelText("我再想想").emphasizeButtons();
                    hintDialog.show();
                } else {
                    // The coupon dialog receives the spu ids of every sku in the store whether
                    // checked or not, serialized as JSON, along with the store id and the type
                    // value 3.
                    List<Integer> spuIds = new ArrayList<>();
                    for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean activity
                            : goodsList.get(position).activityInfoVoList) {
                        for (ShopCarCategoryBean.SkuInfoVoListBean skuInfoVoListBean : activity
                                .skuInfoVoList) {
                            spuIds.add(skuInfoVoListBean.spuId);
                        }
                    }
                    CouponDialog.newInstance(3, String.valueOf(goodsList.get(position)
                            .storeId), GsonUtils.toJson(spuIds)).show(fragmentManager);
                }
            }
        });

    }

    /**
     * 全选/取消全选
     */
    public void setAllChecked(boolean isChecked) {
        // Groups with storeId -1 are skipped. Gifts keep their state, unlike the per-store
        // checkbox, which also sets gifts.
        if (goodsList != null) {
            // 循环店铺
            for (int i = 0; i < goodsList.size(); i++) {
                // 有店铺
                if (-1 != goodsList.get(i).storeId) {
                    // 店铺选中
                    goodsList.get(i).isChecked = isChecked;
                    // 循环活动
                    if (!ValidateUtils.isEmptyValue(goodsList.get(i).activityInfoVoList)) {
                        for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean activity
                                : goodsList.get(i).activityInfoVoList) {
                            // 循环商品
                            for (ShopCarCategoryBean.SkuInfoVoListBean sku : activity.skuInfoVoList) {
                                if (!sku.isGift) {
                                    sku.isChecked = isChecked;
                                }
                            }
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
        // Posts "-1" on tag "26" rather than a store position.
        RxBus.get().post("26", String.valueOf(-1));
    }

    /**
     * 统计活动中选中的非赠品金额(商品数量乘单价之和)
     */
    public BigDecimal getActivityAmount(ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean activity) {
        // A null activity gives 0. Otherwise it is the sum of price × buyNum over checked non-gift
        // skus, the same base getTotalAmounts uses for an activity.
        BigDecimal amount = new BigDecimal("0");
        if (activity != null) {
            for (ShopCarCategoryBean.SkuInfoVoListBean skuInfoVoListBean : activity.skuInfoVoList) {
                if (!skuInfoVoListBean.isGift) {
                    if (skuInfoVoListBean.isChecked) {
                        double price = skuInfoVoListBean.price;
                        int number = skuInfoVoListBean.buyNum;
                        double total = DecimalUtils2.multiply(price, new BigDecimal(number));
                        amount = amount.add(BigDecimal.valueOf(total));
                    }
                }
            }
        }
        return amount;
    }

    /**
     * 获取默认tag
     */
    public String getDefaultTag() {
        // Always returns "0".
        return "" + 0;
    }

}
