/*
 * Binds each gift-bag entry to a row with either a title image or title text, plus a two-column
 * grid of its goods. The grid gets a new inner adapter on every bind over the entry's current
 * values, so lists that onDataResult rewrites show up when the outer list is rebound. Tapping a
 * goods card opens BigGiftDetailActivity with that card's spu.
 */
package com.galbevex.swy.ui.home.giftbagzone;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.itemdecor.GridAlternatingDecoration;
import com.galbevex.swy.mvp.bean.GiftBagBean;
import com.galbevex.swy.ui.shop.BigGiftDetailActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.MoneyTextView;

import java.util.List;

public class GiftBagZoneAdapter extends BaseQuickAdapter<GiftBagBean.ListBean, BaseViewHolder> {

    private Context context;

    /**
     * This is reassigned on every convert call, so it holds only the adapter of the row bound
     * last.
     */
    private BaseQuickAdapter<GiftBagBean.ValuesBean, BaseViewHolder> subAdapter;

    public GiftBagZoneAdapter(Context context, int layoutResId, @Nullable List<GiftBagBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, GiftBagBean.ListBean item) {
        // setGone with true shows a view and false hides it. A row with no image shows the title
        // text, and a row with an image shows only the image.
        if (ValidateUtils.isEmptyValue(item.img)) {
            helper.setGone(R.id.rl_title, true);
            helper.setGone(R.id.title_img, false);
            helper.setText(R.id.title_text, item.title);
        } else {
            helper.setGone(R.id.title_img, true);
            helper.setGone(R.id.rl_title, false);
            GlideImageUtils.loadImage((ImageView) helper.getView(R.id.title_img), item.img);
        }

        RecyclerView recyclerView = helper.getView(R.id.recyclerview);

        // A recycled row already has its decoration and manager, so checking the count stops a
        // second decoration from stacking and keeps the grid from being set again.
        if (recyclerView.getItemDecorationCount()==0){
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            recyclerView.addItemDecoration(new GridAlternatingDecoration(context));
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        recyclerView.setNestedScrollingEnabled(false);
        // item.values is bound as the inner list when the row is bound, so a later change to
        // values only shows after the row is bound again.
        subAdapter = new BaseQuickAdapter<GiftBagBean.ValuesBean, BaseViewHolder>(R.layout.gift_bag_shop_item,
                item.values) {
            @Override
            protected void convert(BaseViewHolder helper2, GiftBagBean.ValuesBean item) {
                ImageView waterImageView = helper2.getView(R.id.item_water_mark);
                GlideImageUtils.loadImage(waterImageView, UiConstants.URL_WATERMARK_IMG);
                // The rights-price row shows only when both strings parse and the rights price is
                // lower. For example, "59.9" with "99" shows it, "99" with "99" hides it, and any
                // value that can't be parsed hides it.
                if (item.rightsPriceStr!=null
                       && item.price!=null){
                    try {
                        if (Double.parseDouble(item.rightsPriceStr)
                                < Double.parseDouble(item.price)){
                            helper2.setGone(R.id.ll_rightPrice,true);
                        }else {
                            helper2.setGone(R.id.ll_rightPrice,false);
                        }
                    }catch (NumberFormatException e){
                        helper2.setGone(R.id.ll_rightPrice,false);
                    }
                }else {
                    helper2.setGone(R.id.ll_rightPrice,false);
                }
                // The rights-price text is set even when its row is hidden.
                helper2.setText(R.id.tv_rightPrice,
                                CommonUtils.trimZeros(item.rightsPriceStr));

                GlideImageUtils.loadImage((ImageView) helper2.getView(R.id.img), item.whiteGroundImg);
                helper2.setText(R.id.name, item.spuName);
                MoneyTextView moneyTextView = helper2.getView(R.id.money);
                moneyTextView.setText(CommonUtils.formatPrice(item.price));
            }
        };
        subAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, BigGiftDetailActivity.class);
                // Here item is the outer entry, not the card, so values is read at click time and
                // position indexes that entry's current list.
                intent.putExtra("comboGoodsNo",""+item.values.get(position).spu);
                context.startActivity(intent);
            }
        });
        recyclerView.setAdapter(subAdapter);
    }
}
