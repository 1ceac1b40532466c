/*
 * Binds one row per discount activity in a cart group. For activities whose id is not -1, it sums
 * the checked non-gift SKUs, picks the tier text and button label from the activity's settings,
 * appends computed gift SKUs, and wires a button that opens ShopCarAddonActivity with the totals.
 * Every row, including id -1, then hosts a nested SKU list driven by a new ShopCarChildAdapter,
 * which gets the same goods group, group index, presenter and callback. bindItem edits the bound
 * activity objects in place, so the data list is state shared between binds.
 */
package com.galbevex.swy.ui.shopcar;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.ShopCarCategoryBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DecimalUtils2;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.ValidateUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShopCarActivityAdapter extends BaseListAdapter<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean> {


    /**
     * Same list handed to the base adapter; bindItem mutates its elements (activityText and
     * skuInfoVoList) directly.
     */
    private List<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean> activityList;
    private Context context;
    private int groupIndex;
    /**
     * recyclerView and skuAdapter are overwritten on every bind, so they refer only to the most
     * recently bound row's nested list.
     */
    private RecyclerView recyclerView;
    /**
     * Created once per adapter and given to every nested SKU list, so child rows can be recycled
     * across activity rows.
     */
    private RecyclerView.RecycledViewPool viewPool;
    private ShopCarCategoryBean.UseableGoodsVoListBean goodsVo;
    private ShopCarPresenter presenter;
    private ShopCarAdapter callback;
    private ShopCarChildAdapter skuAdapter;

    public ShopCarActivityAdapter(Context context, List<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean> data, ShopCarCategoryBean.UseableGoodsVoListBean goodsVoListBean, int groupIndex, ShopCarPresenter presenter, ShopCarAdapter callback) {
        super(data, R.layout.item_shopcar_activity);
        this.activityList = data;
        this.context = context;
        this.groupIndex = groupIndex;
        this.presenter = presenter;
        this.goodsVo = goodsVoListBean;
        this.callback = callback;
        viewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    protected void bindItem(CommonViewHolder holder, final int position) {
        // An id of -1 hides the activity header; such rows skip all the discount logic below and
        // only show their SKU list.
        holder.setVisible(R.id.item_shopcar_relative, activityList.get(position).discountActivityId != -1);
        if (activityList.get(position).discountActivityId != -1) {
            // The header label depends on discountType: 0 and 1 each have their own label, and any
            // other value uses the gift label.
            if (activityList.get(position).discountType == 0) {
                holder.setText(R.id.item_shopcar_type, "店铺满减");
            } else if (activityList.get(position).discountType == 1) {
                holder.setText(R.id.item_shopcar_type, "店铺满折");
            } else {
                holder.setText(R.id.item_shopcar_type, "满赠");
            }
            // Gift entries added by an earlier bind are stripped first, so repeated binds do not
            // stack duplicate gifts and the totals below count only purchased SKUs.
            Iterator<ShopCarCategoryBean.SkuInfoVoListBean> iterator = activityList.get(position).skuInfoVoList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isGift) {
                    iterator.remove();
                }
            }

            // Only checked SKUs count: allPrice sums price times buyNum and num sums buyNum. For
            // example, checked SKUs at 12.5 x 2 and 30 x 1 give allPrice 55 and num 3.
            BigDecimal allPrice = new BigDecimal("0");
            int num = 0;
            for (ShopCarCategoryBean.SkuInfoVoListBean s : activityList.get(position).skuInfoVoList) {
                if (s.isChecked) {
                    double price = s.price;
                    num += s.buyNum;
                    allPrice = allPrice.add(BigDecimal.valueOf(DecimalUtils2.multiply(price, new BigDecimal(s.buyNum))));
                }
            }
            if (!ValidateUtils.isEmptyValue(activityList.get(position).settingList)) {
                int titleIndex = 0;
                int multipleY = 0;
                // Settings are walked in list order, and each met condition overwrites titleIndex
                // and the text, so the last met setting wins; titleIndex stays 0 when none is met.
                for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean.SettingListBean settingListBean : activityList.get(position).settingList) {
                    // The level-1 setting seeds the unmet text and the add-on button label; a met
                    // condition in the same pass replaces both.
                    if (settingListBean.discountLevel == 1) {
                        activityList.get(position).activityText = settingListBean.titleNotMatch;
                        holder.setText(R.id.item_shopcar_todo, "去凑单>");
                    }
                    // conditionType 0 compares the amount total against discountAmountCondition;
                    // any other value compares the item count against discountNumberCondition.
                    if (activityList.get(position).conditionType == 0) {
                        //金额
                        if (allPrice.doubleValue() >= settingListBean.discountAmountCondition) {
                            titleIndex = settingListBean.discountLevel;

                            activityList.get(position).activityText = settingListBean.titleMatch;

                            holder.setText(R.id.item_shopcar_todo, "再逛逛>");
                        }
                        if (activityList.get(position).discountType == 0) {
                            if (activityList.get(position).calcType == 1) {
                                // With calcType 1 the reduction repeats once per full threshold,
                                // capped at maxLoopTimes. For example, allPrice 350, threshold 100
                                // and maxLoopTimes 2 give y = 3, capped to 2, so the text reports
                                // 200 reached and 2 × discountValue reduced.
                                int y = (int) (allPrice.doubleValue() / settingListBean.discountAmountCondition);
                                if (y > 0) {
                                    if (y > settingListBean.maxLoopTimes) {
                                        y = settingListBean.maxLoopTimes;
                                    }
                                    activityList.get(position).activityText = "已满" + CommonUtils.formatPrice(y * settingListBean.discountAmountCondition) + "元,已减" + CommonUtils.formatPrice(y * settingListBean.discountValue) + "元";
                                }
                            }
                        } else if (activityList.get(position).discountType == 2) {
                            if (activityList.get(position).calcType == 1) {

                                // Same repeat count for gift activities; it is kept in multipleY
                                // to scale the gift quantities below.
                                int y = (int) (allPrice.doubleValue() / settingListBean.discountAmountCondition);
                                if (y > 0) {
                                    if (y > settingListBean.maxLoopTimes) {
                                        y = settingListBean.maxLoopTimes;
                                    }
                                    activityList.get(position).activityText = "已满" + CommonUtils.formatPrice(y * settingListBean.discountAmountCondition) + "元,已得相应赠品";
                                    multipleY = y;
                                }
                            }
                        }
                    } else {
                        //数量
                        if (num >= settingListBean.discountNumberCondition) {
                            titleIndex = settingListBean.discountLevel;
                            activityList.get(position).activityText = settingListBean.titleMatch;

                            holder.setText(R.id.item_shopcar_todo, "再逛逛>");
                        }
                        if (activityList.get(position).discountType == 0) {
                            if (activityList.get(position).calcType == 1) {
//                        满减
                                int times = (int) ((double) num / settingListBean.discountNumberCondition);
                                if (times > 0) {
                                    if (times > settingListBean.maxLoopTimes) {
                                        times = settingListBean.maxLoopTimes;
                                    }
                                    activityList.get(position).activityText = "已满" + CommonUtils.trimZeros((double) times * settingListBean.discountNumberCondition) + "件,已减" + CommonUtils.formatPrice(times * settingListBean.discountValue) + "元";
                                }

                            }
                        } else if (activityList.get(position).discountType == 2) {
//                        满赠
                            if (activityList.get(position).calcType == 1) {

                                // Count-based gift repeat, capped the same way and stored in
                                // multipleY for the gift quantities.
                                int times = (int) ((double) num / settingListBean.discountNumberCondition);
                                if (times > 0) {
                                    if (times > settingListBean.maxLoopTimes) {
                                        times = settingListBean.maxLoopTimes;
                                    }
                                    multipleY = times;
                                    activityList.get(position).activityText = "已满" + CommonUtils.trimZeros((double) times * settingListBean.discountNumberCondition) + "件,已得相应赠品";

                                }
                            }
                        }
                    }
                }

                //赠品
                if (activityList.get(position).discountType == 2 && titleIndex != 0) {

                    List<ShopCarCategoryBean.SkuInfoVoListBean> gifts = new ArrayList<>();
                    List<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean.SettingListBean> settingList = activityList.get(position).settingList;

                    // TODO: 索引判空
                    if (!ValidateUtils.isEmptyValue(settingList.get(titleIndex - 1).giftGoodsList)) {
                        for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean.SettingListBean.GiftGoodsListBean giftGoodsListBean : activityList.get(position).settingList.get(titleIndex - 1).giftGoodsList) {
                            ShopCarCategoryBean.SkuInfoVoListBean gift = new ShopCarCategoryBean.SkuInfoVoListBean();
                            gift.discountSettingId = giftGoodsListBean.discountSettingId;
                            gift.spuId = giftGoodsListBean.giftGoodsId;
                            gift.skuId = giftGoodsListBean.chooseSkuId;
                            gift.spuName = giftGoodsListBean.giftGoodsName;
                            gift.skuImg = giftGoodsListBean.skuImg;

                            // multipleY is nonzero only when a calcType 1 repeat was found; for
                            // example, goodsNumber 1 with 3 repeats gives buyNum 3. Otherwise the
                            // tier's fixed goodsNumber is used.
                            if (multipleY != 0) {
                                gift.buyNum = giftGoodsListBean.goodsNumber * multipleY;
                            } else {
                                gift.buyNum = giftGoodsListBean.goodsNumber;
                            }
                            gift.isStockLack = giftGoodsListBean.goodsNumber;

                            gift.enabled = 1;
                            gift.goodsStatus = 4;
                            // Marking isGift lets the removal step at the top of the next bind
                            // drop this entry again.
                            gift.isGift = true;
                            gifts.add(gift);
                        }
                    }
                    // Gifts join the activity's SKU list, so the nested list below shows them
                    // alongside the purchased items.
                    activityList.get(position).skuInfoVoList.addAll(gifts);
                }
            }
            holder.setText(R.id.item_shopcar_info, activityList.get(position).activityText);
            // Totals are copied into finals for the listener, so a click sends the values computed
            // in this bind.
            double finalAllPrice = allPrice.doubleValue();
            final int finalNum = num;
            holder.setOnClickListener(R.id.item_shopcar_todo, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ShopCarAddonActivity.class);
                    intent.putExtra("allPrice", finalAllPrice);
                    intent.putExtra("num", finalNum);
                    // The activity, including any gifts appended above, is passed to the add-on
                    // screen as a JSON string.
                    intent.putExtra("ActivityInfoVoListBean", GsonUtils.toJson(activityList.get(position)));
                    context.startActivity(intent);
                }
            });
        }
        // Runs for every row; each bind creates a fresh child adapter over the activity's current
        // SKU list, gifts included.
        recyclerView = holder.getView(R.id.item_shopcar_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setRecycledViewPool(viewPool);
        // Nested scrolling is off, so the inner list does not scroll on its own inside the outer
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        skuAdapter = new ShopCarChildAdapter(context, activityList.get(position).skuInfoVoList, goodsVo, groupIndex, presenter, callback);
        recyclerView.setAdapter(skuAdapter);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id identifies a slot rather than a particular activity.
        return position;
    }
}
