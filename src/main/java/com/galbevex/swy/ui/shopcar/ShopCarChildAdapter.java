/*
 * Binds one SKU row of a cart category: the title, image, active or invalid state, discount label,
 * quantity stepper, price and checkbox. Each row reads its bean from the list given to the
 * constructor, and checkbox and quantity changes write back into those same beans. After each such
 * change the category bean's checked flag is recomputed from all of its activity SKU lists, and
 * RxBus event "26" is posted with the category index. Quantity changes are sent through
 * ShopCarPresenter.updateSkuNum, and confirmed deletes through ShopCarPresenter.deleteSkus. A tap
 * on an active row opens goods detail; invalid rows offer a "find similar" button instead.
 */
package com.galbevex.swy.ui.shopcar;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.mvp.bean.ShopCarCategoryBean;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.shop.ShopListActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.view.ShopCarAddSub;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShopCarChildAdapter extends BaseListAdapter<ShopCarCategoryBean.SkuInfoVoListBean> {

    private List<ShopCarCategoryBean.SkuInfoVoListBean> skuInfoList;
    private Context context;
    /**
     * Sent as a string in the "26" event, so receivers can tell which category changed.
     */
    private int categoryIndex;
    private ShopCarPresenter presenter;
    /**
     * The category that owns this row; its activityInfoVoList is scanned to derive the
     * category-level checked flag.
     */
    private ShopCarCategoryBean.UseableGoodsVoListBean useableGoodsBean;
    private ShopCarAdapter listener;

    public ShopCarChildAdapter(Context context, List<ShopCarCategoryBean.SkuInfoVoListBean> skuInfoList, ShopCarCategoryBean.UseableGoodsVoListBean useableGoodsBean, int categoryIndex, ShopCarPresenter presenter, ShopCarAdapter listener) {
        super(skuInfoList, R.layout.item_shopcar_child);
        this.skuInfoList = skuInfoList;
        this.context = context;
        this.categoryIndex = categoryIndex;
        this.presenter = presenter;
        this.useableGoodsBean = useableGoodsBean;
        this.listener = listener;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        // 溯源认证商品标题
        if (skuInfoList.get(position).isSourceAuth()) {
            // This uses the same isSourceAuth condition that shows the small badge at
            // item_counterfeit_sign_small below. Gift rows replace this title later in the same
            // bind.
            holder.setText(R.id.shopcar_child_title, CommonUtils.indentSpanLevel(context, skuInfoList.get(position).spuName, 1));
        } else {
            // 普通标题
            holder.setText(R.id.shopcar_child_title, skuInfoList.get(position).spuName);
        }


        // 在架 / 失效
        if (skuInfoList.get(position).enabled != 0 && skuInfoList.get(position).goodsStatus == 4) {
            // 判断赠品
            if (skuInfoList.get(position).isGift) {
                // A row is active only when enabled is non-zero and goodsStatus is 4; enabled 0,
                // or any other status such as 3, takes the invalid branch. Gift rows use the
                // separate gift image view and hide both the checkbox and the stepper, so a gift
                // cannot be selected or have its quantity changed.
                holder.setVisible(R.id.shopcar_child_img_gift, true);
                holder.setVisible(R.id.shopcar_child_img, false);
                holder.setImageUrl(R.id.shopcar_child_img_gift, skuInfoList.get(position).skuImg);
                holder.setVisible(R.id.giftGood, true);
                holder.setVisible(R.id.gift_num, true);
                holder.setVisible(R.id.shopcar_child_lose_text, false);
                holder.setVisible(R.id.shopcar_child_lose_bg, false);
                holder.setGone(R.id.shopcar_child_box, false);
                holder.setVisible(R.id.shopcar_child_addsub, false);
                // 赠品标题首行缩进
                holder.setText(R.id.shopcar_child_title, buildIndentedTitle(skuInfoList.get(position).spuName));

                // The gift count is shown as plain text, e.g. buyNum 2 gives "x2".
                holder.setText(R.id.gift_num, "x" + skuInfoList.get(position).buyNum);
            } else {
                // Ordinary active items show the checkbox and stepper and hide every gift and
                // invalid marker.
                holder.setVisible(R.id.shopcar_child_img, true);
                holder.setVisible(R.id.shopcar_child_img_gift, false);
                holder.setImageUrl(R.id.shopcar_child_img, skuInfoList.get(position).skuImg);
                holder.setVisible(R.id.giftGood, false);
                holder.setVisible(R.id.gift_num, false);
                holder.setVisible(R.id.shopcar_child_lose_text, false);
                holder.setVisible(R.id.shopcar_child_lose_bg, false);
                holder.setVisible(R.id.shopcar_child_box, true);
                holder.setVisible(R.id.shopcar_child_addsub, true);
            }
            // The find-similar button appears only on invalid rows.
            holder.setVisible(R.id.find_like, false);
        } else {
            // Invalid rows show the lose text and background and hide the checkbox and stepper, so
            // they can only be tapped for similar goods or long-pressed for deletion.
            holder.setVisible(R.id.shopcar_child_img, true);
            holder.setVisible(R.id.shopcar_child_img_gift, false);
            holder.setImageUrl(R.id.shopcar_child_img, skuInfoList.get(position).skuImg);
            holder.setVisible(R.id.giftGood, false);
            holder.setVisible(R.id.gift_num, false);
            holder.setVisible(R.id.shopcar_child_lose_text, true);
            holder.setVisible(R.id.shopcar_child_lose_bg, true);
            holder.setVisible(R.id.shopcar_child_box, false);
            holder.setVisible(R.id.shopcar_child_addsub, false);
            holder.setVisible(R.id.find_like, true);
            // Not logged in leads to LoginActivity instead. When logged in, ShopListActivity is
            // opened with the SKU's categoryId.
            holder.setOnClickListener(R.id.find_like, v -> {
                if (UserManager.isLoggedIn()) {
                    Intent intent = new Intent(context, ShopListActivity.class);
                    // The categoryId is passed as a String extra, e.g. 12 becomes "12".
                    intent.putExtra("id", "" + skuInfoList.get(position).categoryId);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            });
        }



        // 优惠
        if (skuInfoList.get(position).isUseUserDiscount == 1) {

            // discountComputeType 2 is labelled "指导价" and shows the userDiscount_ view; any other
            // value is labelled "折扣价" and shows userDiscount with the userDiscountStr text.
            holder.setText(R.id.discountComputeType, skuInfoList.get(position).discountComputeType == 2 ? "指导价" : "折扣价");

            if (skuInfoList.get(position).discountComputeType == 2) {
                holder.setVisible(R.id.userDiscount, false);
                holder.setVisible(R.id.userDiscount_, true);
            } else {
                holder.setVisible(R.id.userDiscount_, false);
                holder.setVisible(R.id.userDiscount, true);
                holder.setText(R.id.userDiscountStr, skuInfoList.get(position).userDiscountStr);
            }

            // In both branches the spec line is hidden when chooseSkuStandardValue is empty.
            holder.setVisible(R.id.shopcar_child_type, !ValidateUtils.isEmptyValue(skuInfoList.get(position).chooseSkuStandardValue));
        } else {
            holder.setVisible(R.id.userDiscount_, false);
            holder.setVisible(R.id.userDiscount, false);
            holder.setVisible(R.id.shopcar_child_type, !ValidateUtils.isEmptyValue(skuInfoList.get(position).chooseSkuStandardValue));
        }

        holder.setVisible(R.id.item_counterfeit_sign_small, skuInfoList.get(position).isSourceAuth());
        // 防伪标识图片
        GlideImageUtils.loadImage((ImageView) holder.getView(R.id.item_counterfeit_sign_small), UiConstants.URL_AUTH_IMG2);

        ShopCarAddSub addsub = (ShopCarAddSub) holder.getView(R.id.shopcar_child_addsub);
        // The stepper receives the current buyNum together with minBuy.
        addsub.setNumber(skuInfoList.get(position).buyNum, skuInfoList.get(position).minBuy);
        holder.setText(R.id.shopcar_child_type, "规格:" + skuInfoList.get(position).chooseSkuStandardValue);
        // The out-of-stock hint applies only to non-gift rows whose remainRepertory is 0.
        holder.setVisible(R.id.shopcar_child_hint, !skuInfoList.get(position).isGift && skuInfoList.get(position).remainRepertory == 0);
        // The stepper is disabled once buyNum reaches the remaining stock. With remainRepertory 3,
        // buyNum 3 disables it and buyNum 2 keeps it enabled.
        addsub.setEnabled(skuInfoList.get(position).buyNum >= skuInfoList.get(position).remainRepertory ? false : true, 0);
        MoneyTextView moneyTextView = (MoneyTextView) holder.getView(R.id.shopcar_child_money);
        moneyTextView.setText(CommonUtils.formatPrice(skuInfoList.get(position).price));
        CheckBox checkBox = (CheckBox) holder.getView(R.id.shopcar_child_box);
        // The box reflects the bean's stored isChecked. Its listener is set again on every bind,
        // so the callback always carries the position of the row currently shown.
        checkBox.setChecked(skuInfoList.get(position).isChecked);
        checkBox.setOnClickListener(v -> {
            updateCheckState(checkBox, position);
        });
        // Add and subtract both pass the new number to changeBuyNum; the stepper itself computes
        // that number.
        addsub.setonNumberClickListener(new ShopCarAddSub.OnCartNumberListener() { // 加减点击监听器
            @Override
            public void onAdd(int number) {
                changeBuyNum(position, number, checkBox);
            }

            @Override
            public void onSub(int number) {
                changeBuyNum(position, number, checkBox);
            }
        });

        // 设置点击事件
        holder.setItemClickListener(v -> {
            // 判断商品状态
            if (skuInfoList.get(position).enabled != 0 && skuInfoList.get(position).goodsStatus == 4) {
                // 商品详情页
                GoodsJumpUtils.openGoodsDetail(context, skuInfoList.get(position).spuId + "", null);
            }
        });
        // Only invalid rows react to a long press; active rows return false at once.
        holder.setItemLongClickListener(new View.OnLongClickListener() { // 长按删除失效商品
            @Override
            public boolean onLongClick(View v) {
                if (skuInfoList.get(position).enabled != 0 && skuInfoList.get(position).goodsStatus == 4) {
                    return false;
                }

                // Only a confirmed choice deletes anything. It sends this single skuId to the
                // presenter and closes the dialog.
                HintDialog2 hintDialog2 = new HintDialog2(context, "确定要删除该商品吗?", (dialog, confirm) -> {
                    if (confirm) {
                        List<Integer> skuIds = new ArrayList<>();
                        skuIds.add(skuInfoList.get(position).skuId);
                        presenter.deleteSkus(context, skuIds);
                        dialog.dismiss();
                    }
                }).setCancelText("我再想想").emphasizeButtons();
                hintDialog2.show();
                return false;
            }
        });
    }

    /**
     * SKU 选择状态更新
     */
    public void updateCheckState(CheckBox checkBox, int position) {
        // The checkbox's current state is copied into the bean first, so the scan below already
        // sees it.
        skuInfoList.get(position).isChecked = checkBox.isChecked();
        boolean isAllChecked = true;

        // Gifts are skipped. The break only leaves the inner loop, but once isAllChecked is false
        // it stays false. For example, activity A has a checked SKU plus a gift and activity B has
        // an unchecked SKU, so the result is false. With no non-gift SKUs at all, the result stays
        // true.
        for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean activityInfoVo : useableGoodsBean.activityInfoVoList) {
            for (ShopCarCategoryBean.SkuInfoVoListBean skuInfo : activityInfoVo.skuInfoVoList) {
                if (skuInfo.isGift) {
                    continue;
                }
                if (!skuInfo.isChecked) {
                    isAllChecked = false;
                    break;
                }
            }
        }

        useableGoodsBean.isChecked = isAllChecked;
        // The category index is posted as text, e.g. 2 becomes "2".
        RxBus.get().post("26", String.valueOf(categoryIndex));
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so the ids change whenever rows shift.
        return position;
    }

    /**
     * 购买数量改变
     */
    public void changeBuyNum(int position, int number, CheckBox checkBox) {
        // The server request goes out first. The local buyNum is then set straight away rather
        // than in the response callback.
        presenter.updateSkuNum(context, number, skuInfoList.get(position).skuId, skuInfoList.get(position).spuId);
        skuInfoList.get(position).buyNum = number;
        // Any quantity change also checks the row. The shared update then recomputes the category
        // flag and posts "26".
        checkBox.setChecked(true);
        updateCheckState(checkBox, position);
    }

    /**
     * description:标题首行缩进
     */
    private SpannableString buildIndentedTitle(String text) {
        SpannableString span = new SpannableString(text);
        // A 32dp first-line indent is converted to pixels for this context's display density.
        int indent = DensityUtils2.dp2px(context, 32.0F);

        // Only the first line is indented; wrapped lines start at margin 0.
        LeadingMarginSpan.Standard indentSpan = new LeadingMarginSpan.Standard(indent, 0);

        // The span covers the whole text. Empty text gives a 0–0 span.
        span.setSpan(indentSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }
}
