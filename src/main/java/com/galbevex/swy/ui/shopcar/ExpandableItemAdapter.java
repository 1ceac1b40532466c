/*
 * Renders one store's shopping cart section as a flat list of three row kinds: a store header,
 * promotion (activity) rows and SKU rows. The header row selects or clears the whole store, opens
 * the store page, and either opens a coupon dialog or, for the storeId -1 group of invalid goods,
 * deletes those SKUs. Each activity row totals the checked items, finds the promotion level
 * reached, writes activityText and appends made-up gift SKUs. SKU rows show status, price and a
 * quantity control. Every selection or quantity change updates the shared bean objects in place
 * and posts event "26" with groupPosition on RxBus so the outer list can refresh.
 */
package com.galbevex.swy.ui.shopcar;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hwangjr.rxbus.RxBus;
import com.lzy.imagepicker.util.Utils;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.mvp.bean.ShopCarCategoryBean;
import com.galbevex.swy.ui.coupon.CouponDialog;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.place.detail.PlaceDetailActivity;
import com.galbevex.swy.ui.shop.ShopListActivity;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DecimalUtils2;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomTextView;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.view.ShopCarAddSub;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The three ITEM_TYPE constants are the item types the entities report; each one is paired with a
 * layout in the constructor and picked again in convert.
 */
public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int ITEM_TYPE_RECOM = 0;
    public static final int ITEM_TYPE_ACTIVITY = 1;
    public static final int ITEM_TYPE_CHILD = 2;
    /**
     * Index of this store in the outer list; it is sent as the string payload of every "26" event.
     */
    private int groupPosition;
    private ShopCarPresenter presenter;
    private ShopCarCategoryBean.UseableGoodsVoListBean store;
    /**
     * Working reference for the header checkbox handler, reassigned from the store bean on each
     * click.
     */
    private List<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean> activityInfoList;
    private List<ShopCarCategoryBean.SkuInfoVoListBean> skuInfoList;
    private ShopCarAdapter cartListener;

    /**
     * Registers a layout for each of the three row types; data is the already flattened list of
     * header, activity and SKU entities.
     */
    public ExpandableItemAdapter(List<MultiItemEntity> data, ShopCarCategoryBean.UseableGoodsVoListBean store, int groupPosition, ShopCarPresenter presenter, ShopCarAdapter cartListener) {
        super(data);
        this.groupPosition = groupPosition;
        this.presenter = presenter;
        this.store = store;
        this.cartListener = cartListener;
        addItemType(ITEM_TYPE_RECOM, R.layout.home_recom);
        addItemType(ITEM_TYPE_ACTIVITY, R.layout.item_shopcar_activity);
        addItemType(ITEM_TYPE_CHILD, R.layout.item_shopcar_child);
    }


    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        // Each case casts the entity to the bean class for its type, so an entity whose item type
        // does not match its class fails here with a ClassCastException.
        switch (holder.getItemViewType()) {

            case ITEM_TYPE_RECOM:
                ShopCarCategoryBean.UseableGoodsVoListBean storeBean = (ShopCarCategoryBean.UseableGoodsVoListBean) multiItemEntity;

                // 增加无效商品清除
                if (-1 == storeBean.storeId) {
                    // storeId -1 marks the group of invalid goods: it has no checkbox and no store
                    // icon, and the handle button reads "clear invalid goods" instead of "get
                    // coupon".
                    holder.setVisible(R.id.shopcar_box, false);
                    CustomTextView tvStore = holder.getView(R.id.shopcar_store);
                    tvStore.setDrawableLeft(0);
                    tvStore.setPadding(Utils.dp2px(mContext, 10), 0, 0, 0);
                    TextView tvHandle = holder.getView(R.id.shopcar_getcoupon);
                    tvHandle.setText("清空失效商品");
                    tvHandle.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                } else {
                    // Every view changed in the -1 branch is reset here, because holders are
                    // recycled and would otherwise keep the hidden box, missing icon and colored
                    // text.
                    holder.setVisible(R.id.shopcar_box, true);
                    CustomTextView tvStore = holder.getView(R.id.shopcar_store);
                    tvStore.setDrawableLeft(R.drawable.store_icon);
                    tvStore.setPadding(0, 0, 0, 0);
                    TextView tvHandle = holder.getView(R.id.shopcar_getcoupon);
                    tvHandle.setText("领券");
                    tvHandle.setTextColor(mContext.getResources().getColor(R.color.color_666));
                }

                holder.setText(R.id.shopcar_store, storeBean.storeName);
                CheckBox boxstore = holder.getView(R.id.shopcar_box);
                // The checked state is set before the listener is attached, and an OnClickListener
                // fires only on user taps, so this setChecked does not spread the state to the
                // SKUs.
                boxstore.setChecked(storeBean.isChecked);
                // Copies the box state to the store and to every SKU under it, gifts included.
                // When the activity list is empty, storeBean.isChecked is left unchanged even
                // though the box toggles. The group position is then posted so the outer list can
                // refresh.
                boxstore.setOnClickListener(v -> {
                    activityInfoList = storeBean.activityInfoVoList;
                    if (!ValidateUtils.isEmptyValue(activityInfoList)) {
                        storeBean.isChecked = boxstore.isChecked();
                        for (int j = 0; j < activityInfoList.size(); j++) {
                            //选中或取消商铺的所有商品
                            for (ShopCarCategoryBean.SkuInfoVoListBean shopCarChildBeen : activityInfoList.get(j).skuInfoVoList) {
                                shopCarChildBeen.isChecked = boxstore.isChecked();
                            }
                        }
                        RxBus.get().post("26", String.valueOf(groupPosition));
                    }
                });

                //跳转到商铺主页
                holder.setOnClickListener(R.id.shopcar_store, v -> {

                    // The invalid-goods pseudo-store has no store page, so tapping its name does
                    // nothing.
                    if (-1 == storeBean.storeId) {
                        return;
                    }

                    Intent intent = new Intent(mContext, PlaceDetailActivity.class);
                    intent.putExtra("storeId", storeBean.storeId + "");
                    mContext.startActivity(intent);
                });
                //领券
                holder.setVisible(R.id.shopcar_getcoupon, storeBean.isCanGetCouponFlag == 1 || -1 == storeBean.storeId);
                holder.setOnClickListener(R.id.shopcar_getcoupon, v -> {

                    // Repeated taps are dropped while ClickThrottle refuses them, which keeps a
                    // second dialog from stacking on the first.
                    if (ClickThrottle.isClickAllowed()) {

                        if (-1 == storeBean.storeId) {
                            new HintDialog2(mContext, "确定要清空失效商品吗?",
                                (dialog, aBoolean) -> {
                                    if (aBoolean) {

                                        // Collects the skuId of every SKU in every activity group
                                        // of the invalid store and asks the presenter to delete
                                        // them. If there are no groups, an empty list is still
                                        // sent. The dialog is dismissed here only after the user
                                        // confirms.
                                        List<Integer> skuIds = new ArrayList<>();
                                        if (!ValidateUtils.isEmptyValue(storeBean.activityInfoVoList)) {

                                            for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean group : storeBean.activityInfoVoList) {
                                                List<ShopCarCategoryBean.SkuInfoVoListBean> children = group.skuInfoVoList;
                                                for (ShopCarCategoryBean.SkuInfoVoListBean child : children) {
                                                    skuIds.add(child.skuId);
                                                }
                                            }
                                        }
                                        presenter.deleteSkus(mContext, skuIds);
                                        dialog.dismiss();
                                    }
                                }).setCancelText("我再想想").emphasizeButtons().show();
                        } else {

                            // Collects the spuId of every SKU in the store; SKUs of the same
                            // product each add their own entry. The list goes to CouponDialog as
                            // JSON, with type 3 and the store id. The cast requires the hosting
                            // context to be a BaseActivity.
                            List<Integer> spuIds = new ArrayList<>();
                            for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean group : storeBean.activityInfoVoList) {
                                List<ShopCarCategoryBean.SkuInfoVoListBean> groupChilds = group.skuInfoVoList;
                                for (ShopCarCategoryBean.SkuInfoVoListBean child : groupChilds) {
                                    spuIds.add(child.spuId);
                                }
                            }
                            CouponDialog.newInstance(3, String.valueOf(storeBean.storeId), GsonUtils.toJson(spuIds)).show(((BaseActivity) mContext).getSupportFragmentManager());
                        }
                    }
                });
                break;

            case ITEM_TYPE_ACTIVITY:
                final ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean activityInfo = (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean) multiItemEntity;

                // The promotion header is shown only for real activity groups; the -1 group of
                // invalid goods has no header.
                holder.setGone(R.id.item_shopcar_relative, activityInfo.discountActivityId != -1);

                //-1为无效商品的分组
                if (activityInfo.discountActivityId != -1) {

                    // discountType 0 is shown as a money-off reduction, 1 as a percentage
                    // discount, and any other value as a gift promotion.
                    int discountType = activityInfo.discountType;
                    if (discountType == 0) {
                        holder.setText(R.id.item_shopcar_type, "店铺满减");
                    } else if (discountType == 1) {
                        holder.setText(R.id.item_shopcar_type, "店铺满折");
                    } else {
                        holder.setText(R.id.item_shopcar_type, "满赠");
                    }

                    //剔除赠品
                    for (Iterator<ShopCarCategoryBean.SkuInfoVoListBean> it = activityInfo.skuInfoVoList.iterator(); it.hasNext(); ) {
                        if (it.next().isGift) {
                            it.remove();
                        }
                    }

                    // Only checked items are counted. For example, a checked SKU at 12.5 with
                    // buyNum 2 and another at 5 with buyNum 1 give price 30 and totalNumber 3; an
                    // unchecked SKU adds nothing.
                    int totalNumber = 0;
                    BigDecimal price = new BigDecimal("0");
                    for (ShopCarCategoryBean.SkuInfoVoListBean child : activityInfo.skuInfoVoList) {
                        if (child.isChecked) {
                            double priced = child.price;
                            totalNumber = totalNumber + child.buyNum;
                            price = price.add(BigDecimal.valueOf(DecimalUtils2.multiply(priced, new BigDecimal(child.buyNum))));
                        }
                    }

                    // Levels are walked in list order, and every level whose threshold is met
                    // overwrites grade and the texts, so the last level reached wins. With levels
                    // listed in ascending order, that is the highest tier.
                    if (!ValidateUtils.isEmptyValue(activityInfo.settingList)) {
                        int grade = 0;
                        int maxLoop = 0;
                        for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean.SettingListBean settingBean : activityInfo.settingList) {

                            // The level-1 entry first sets the "not yet reached" title and the "go
                            // add items" button text. If no level is reached, that prompt stays in
                            // place.
                            if (settingBean.discountLevel == 1) {
                                //商铺活动
                                activityInfo.activityText = settingBean.titleNotMatch;
                                holder.setText(R.id.item_shopcar_todo, "去凑单>");
                            }

                            //按金额
                            if (activityInfo.conditionType == 0) {
                                if (price.doubleValue() >= settingBean.discountAmountCondition) {

                                    grade = settingBean.discountLevel;
                                    //商铺活动
                                    activityInfo.activityText = settingBean.titleMatch;
                                    holder.setText(R.id.item_shopcar_todo, "再逛逛>");
                                }

                                //减免
                                if (activityInfo.discountType == 0) {

                                    //循环赋值
                                    if (activityInfo.calcType == 1) {

                                        // With loop calculation, the reduction repeats once per
                                        // full threshold. For example, price 250 with a condition
                                        // of 100 and maxLoopTimes 5 gives num 2, and the text
                                        // reports 200.0 reached and 2 × discountValue taken off.
                                        // This text replaces the titleMatch text for the same
                                        // level.
                                        double amoundCondition = settingBean.discountAmountCondition;
                                        int num = (int) (price.doubleValue() / amoundCondition);

                                        if (num > 0) {

                                            if (num > settingBean.maxLoopTimes)
                                                num = settingBean.maxLoopTimes;

                                            double discount = num * settingBean.discountValue;
                                            //商铺活动
                                            activityInfo.activityText = "已满" + num * settingBean.discountAmountCondition + "元,已减" + discount + "元";

                                        }
                                    }

                                } else if (activityInfo.discountType == 2) {

                                    //赠品循环
                                    if (activityInfo.calcType == 1) {

                                        // maxLoop keeps how many times the gift condition was met,
                                        // capped by maxLoopTimes, for use as the gift quantity
                                        // multiplier below. Each level that is met at least once
                                        // overwrites it.
                                        double amoundCondition = settingBean.discountAmountCondition;
                                        int num = (int) (price.doubleValue() / amoundCondition);
                                        if (num > 0) {
                                            maxLoop = (num > settingBean.maxLoopTimes) ? settingBean.maxLoopTimes : num;
                                            //商铺活动
                                            activityInfo.activityText = "已满" + maxLoop * settingBean.discountAmountCondition + "元,已得相应赠品";
                                        }
                                    }
                                }

                            } else {
                                //按件数

                                if (totalNumber >= settingBean.discountNumberCondition) {

                                    grade = settingBean.discountLevel;
                                    //商铺活动
                                    activityInfo.activityText = settingBean.titleMatch;
                                    holder.setText(R.id.item_shopcar_todo, "再逛逛>");
                                }

                                //减免条件
                                if (activityInfo.discountType == 0) {

                                    //循环赋值
                                    if (activityInfo.calcType == 1) {
                                        // For example, 7 pieces with a condition of 3 give loopTimes 2,
                                        // capped by maxLoopTimes.
                                        double num = ((double) totalNumber) / settingBean.discountNumberCondition;
                                        int loopTimes = (int) num;
                                        if (loopTimes > 0) {
                                            if (loopTimes > settingBean.maxLoopTimes)
                                                loopTimes = settingBean.maxLoopTimes;

                                            double jiansume = loopTimes * settingBean.discountValue;
                                            //商铺活动
                                            activityInfo.activityText = "已满" + CommonUtils.trimZeros((double) loopTimes * settingBean.discountNumberCondition) + "件,已减" + jiansume + "元";
                                        }
                                    }
                                } else if (activityInfo.discountType == 2) {

                                    if (activityInfo.calcType == 1) {
                                        // Gift loop by pieces. For example, totalNumber 7 with a
                                        // condition of 3 gives loopTimes 2, and maxLoop becomes 2
                                        // unless maxLoopTimes is lower.
                                        double num = ((double) totalNumber) / settingBean.discountNumberCondition;
                                        int loopTimes = (int) num;
                                        if (loopTimes > 0) {
                                            maxLoop = (loopTimes > settingBean.maxLoopTimes) ? settingBean.maxLoopTimes : loopTimes;
                                            //商铺活动
                                            activityInfo.activityText = "已满" + CommonUtils.trimZeros((double) maxLoop * settingBean.discountNumberCondition) + "件,已得相应赠品";
                                        }
                                    }
                                }
                            }
                        }
                        //赠品Model包裹
                        if (activityInfo.discountType == 2 && grade != 0) {

                            // Gifts come from settingList.get(grade - 1), so level n must sit at
                            // index n-1 in the list. Each gift is built as an SKU bean and
                            // appended after the real items.
                            List<ShopCarCategoryBean.SkuInfoVoListBean> gifts = new ArrayList<>();
                            for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean.SettingListBean.GiftGoodsListBean giftGoodsBeen : activityInfo.settingList.get(grade - 1).giftGoodsList) {

                                ShopCarCategoryBean.SkuInfoVoListBean giftGood = new ShopCarCategoryBean.SkuInfoVoListBean();
                                giftGood.discountSettingId = giftGoodsBeen.discountSettingId;
                                giftGood.spuId = giftGoodsBeen.giftGoodsId;
                                giftGood.skuId = giftGoodsBeen.chooseSkuId;
                                giftGood.spuName = giftGoodsBeen.giftGoodsName;
                                giftGood.skuImg = giftGoodsBeen.skuImg;
                                // With loop calculation the gift quantity scales: for example,
                                // goodsNumber 2 and maxLoop 3 give buyNum 6. Otherwise the base
                                // quantity is used.
                                if (maxLoop != 0) {
                                    giftGood.buyNum = giftGoodsBeen.goodsNumber * maxLoop;
                                } else {
                                    giftGood.buyNum = giftGoodsBeen.goodsNumber;
                                }
                                giftGood.isStockLack = giftGoodsBeen.goodsNumber;
                                // enabled 1 and goodsStatus 4 match the valid-item test in the SKU
                                // row, so gifts render as valid rows. isGift excludes them from
                                // totals and from the store-wide check.
                                giftGood.enabled = 1;
                                giftGood.goodsStatus = 4;
                                giftGood.isGift = true;
                                gifts.add(giftGood);
                            }
                            activityInfo.skuInfoVoList.addAll(gifts);
                        }
                    }

                    // When settingList is empty, whatever activityText the bean already holds is
                    // shown unchanged.
                    holder.setText(R.id.item_shopcar_info, activityInfo.activityText);
                    //跳转到活动商品列表
                    double allPrice = price.doubleValue();
                    // The totals are copied into effectively final locals for the listener. The
                    // add-on screen receives the checked total, the count and the activity as
                    // JSON, including any gifts just appended.
                    int num = totalNumber;
                    holder.setOnClickListener(R.id.item_shopcar_todo, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ShopCarAddonActivity.class);
                            intent.putExtra("allPrice", allPrice);
                            intent.putExtra("num", num);
                            intent.putExtra("ActivityInfoVoListBean", GsonUtils.toJson(activityInfo));
                            mContext.startActivity(intent);
                        }
                    });
                }

                break;
            case ITEM_TYPE_CHILD:
                ShopCarCategoryBean.SkuInfoVoListBean shopCarChildBeen = (ShopCarCategoryBean.SkuInfoVoListBean) multiItemEntity;

                holder.setText(R.id.shopcar_child_title, shopCarChildBeen.spuName);

                // A row counts as valid only when enabled is nonzero and goodsStatus is 4. Any
                // other combination is drawn as an invalid item, with a "find similar" link and no
                // checkbox or quantity control.
                if (shopCarChildBeen.enabled != 0 && shopCarChildBeen.goodsStatus == 4) {

                    if (shopCarChildBeen.isGift) {
                        // Gift rows show a badge and an "x n" count, with the title indented. They
                        // have no checkbox or quantity control, so users cannot select or change
                        // gifts.
                        holder.setGone(R.id.giftGood, true);
                        holder.setGone(R.id.gift_num, true);
                        holder.setGone(R.id.shopcar_child_lose_text, false);
                        holder.setGone(R.id.shopcar_child_lose_bg, false);
                        holder.setGone(R.id.shopcar_child_box, false);
                        holder.setGone(R.id.shopcar_child_addsub, false);
                        holder.setText(R.id.shopcar_child_title, CommonUtils.indentSpan(mContext, shopCarChildBeen.spuName));
                        holder.setText(R.id.gift_num,"x" + shopCarChildBeen.buyNum);
                    } else {
                        holder.setGone(R.id.giftGood, false);
                        holder.setGone(R.id.gift_num, false);
                        holder.setGone(R.id.shopcar_child_lose_text, false);
                        holder.setGone(R.id.shopcar_child_lose_bg, false);
                        holder.setGone(R.id.shopcar_child_box, true);
                        holder.setGone(R.id.shopcar_child_addsub, true);
                    }
                    holder.setGone(R.id.find_like, false);

                } else {
                    //失效商品
                    holder.setGone(R.id.giftGood, false);
                    holder.setGone(R.id.gift_num, false);
                    holder.setGone(R.id.shopcar_child_lose_text, true);
                    holder.setGone(R.id.shopcar_child_lose_bg, true);
                    holder.setGone(R.id.shopcar_child_box, false);
                    holder.setGone(R.id.shopcar_child_addsub, false);

                    holder.setGone(R.id.find_like, true);
                    holder.setOnClickListener(R.id.find_like, v -> {
                        // Opens the shop list for the item's category when logged in; otherwise it
                        // sends the user to login first.
                        if (UserManager.isLoggedIn()) {
                            Intent intent = new Intent(mContext, ShopListActivity.class);
                            intent.putExtra("id", shopCarChildBeen.categoryId + "");
                            mContext.startActivity(intent);
                        } else {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }
                    });
                }

                //用户折扣（会员折扣）
                if (shopCarChildBeen.isUseUserDiscount == 1) {
                    holder.setGone(R.id.userDiscount, true);
                    holder.setText(R.id.userDiscountStr, shopCarChildBeen.userDiscountStr);
                    holder.setGone(R.id.shopcar_child_type, !ValidateUtils.isEmptyValue(shopCarChildBeen.chooseSkuStandardValue));
                } else {
                    holder.setGone(R.id.userDiscount, false);
                    holder.setGone(R.id.shopcar_child_type, !ValidateUtils.isEmptyValue(shopCarChildBeen.chooseSkuStandardValue));
                }
                ShopCarAddSub shopcarChildAddsub = holder.getView(R.id.shopcar_child_addsub);
                // The quantity control is given the current count together with the minimum
                // purchase quantity.
                shopcarChildAddsub.setNumber(shopCarChildBeen.buyNum, shopCarChildBeen.minBuy);
                holder.setText(R.id.shopcar_child_type, "规格:" + shopCarChildBeen.chooseSkuStandardValue);
                GlideImageUtils.loadImage((ImageView) holder.getView(R.id.shopcar_child_img), shopCarChildBeen.skuImg);

                // The hint is shown only for a non-gift item whose remaining stock is 0.
                holder.setGone(R.id.shopcar_child_hint, !(shopCarChildBeen.isGift || shopCarChildBeen.remainRepertory != 0));
                // The add button stays enabled only while buyNum is below remainRepertory; for
                // example, buyNum 5 with 5 left disables it.
                shopcarChildAddsub.setEnabled(shopCarChildBeen.buyNum < shopCarChildBeen.remainRepertory, 0);
                ((MoneyTextView) holder.getView(R.id.shopcar_child_money)).setText(CommonUtils.formatPrice(shopCarChildBeen.price));

                //checkBox选择更新
                CheckBox checkBox = holder.getView(R.id.shopcar_child_box);
                // As with the store box, the state is set before the listener, so rebinding does
                // not trigger updateCheckState.
                checkBox.setChecked(shopCarChildBeen.isChecked);
                checkBox.setOnClickListener(v -> {
                    //更新store的check状态
                    updateCheckState(checkBox, shopCarChildBeen);
                });

                //加减按钮监听

                shopcarChildAddsub.setonNumberClickListener(new ShopCarAddSub.OnCartNumberListener() {

                    @Override
                    public void onAdd(int number) {
                        changeBuyNum(shopCarChildBeen, number, checkBox);
                    }

                    @Override
                    public void onSub(int number) {
                        changeBuyNum(shopCarChildBeen, number, checkBox);
                    }
                });
                break;

        }
    }

    /**
     * Copies the checkbox state to the SKU. The store then counts as checked only if every
     * non-gift SKU in every activity group of this adapter's store is checked. The break leaves
     * just the inner loop, but the flag cannot turn true again. A store with no SKUs counts as
     * checked. The result is written to store.isChecked and the refresh event is posted.
     */
    public void updateCheckState(CheckBox checkStore, ShopCarCategoryBean.SkuInfoVoListBean shopCarChildBeen) {
        shopCarChildBeen.isChecked = checkStore.isChecked();
        boolean isStoreAllCheck = true;

        for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean activityInfos : store.activityInfoVoList) {

            for (ShopCarCategoryBean.SkuInfoVoListBean child : activityInfos.skuInfoVoList) {

                if (!(child.isGift || child.isChecked)) {
                    isStoreAllCheck = false;
                    break;
                }
            }
        }

        store.isChecked = isStoreAllCheck;
        RxBus.get().post("26", String.valueOf(groupPosition));
    }

    /**
     * Sends the new count to the presenter and updates the bean right away, without waiting for a
     * result. Changing a quantity always selects the item: the box is forced on before
     * updateCheckState reads it.
     */
    public void changeBuyNum(ShopCarCategoryBean.SkuInfoVoListBean shopCarChildBeen, int buyNum, CheckBox checkBox) {
        presenter.updateSkuNum(mContext, buyNum, shopCarChildBeen.skuId, shopCarChildBeen.spuId);
        shopCarChildBeen.buyNum = buyNum;
        checkBox.setChecked(true);
        updateCheckState(checkBox, shopCarChildBeen);
    }
}
