/*
 * Lists gift-bag sections: each row shows a title, a more button and a nested two-column staggered
 * grid bound from that section's values. Tapping a goods card opens IntegralDetailActivity with
 * the card's spu as integralGoodsNo. The more button opens IntegralShopListActivity without any
 * extras.
 */
package com.galbevex.swy.ui.home.integralzone;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.itemdecor.StaggeredSpacingDecoration;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.mvp.bean.GiftBagBean;
import com.galbevex.swy.ui.shop.IntegralDetailActivity;
import com.galbevex.swy.ui.shop.IntegralShopListActivity;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.MoneyTextView;

import java.util.List;

public class IntegralZoneAdapter extends BaseQuickAdapter<GiftBagBean.ListBean,BaseViewHolder> {

    /**
     * Reassigned on every convert call, so it refers only to the grid adapter of the row bound
     * most recently.
     */
    private BaseQuickAdapter<GiftBagBean.ValuesBean,BaseViewHolder> valuesAdapter;
    /**
     * Used for the spacing decoration and the detail Intent's target class, while startActivity
     * goes through the base class's mContext.
     */
    private Context context;

    public IntegralZoneAdapter(Context context,int layoutResId, @Nullable List<GiftBagBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GiftBagBean.ListBean item) {

        helper.setText(R.id.title_text,item.title);

        //设置查看更多点击事件
        helper.setOnClickListener(R.id.more, v -> {
            Intent intent = new Intent(mContext, IntegralShopListActivity.class);
            if (!ValidateUtils.isEmptyValue(item.values)) {
                item.values.size();
            }
            mContext.startActivity(intent);
        });

        //商品列表
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        final StaggeredGridLayoutManager staggeredGridLayoutManager;

        // A recycled row's nested RecyclerView keeps its layout manager and decoration, so both
        // are set up only on the first bind. This keeps the spacing from stacking on later binds.
        if (recyclerView.getItemDecorationCount() == 0) {
            staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.addItemDecoration(new StaggeredSpacingDecoration(context));
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
        }

        // Turned off so the nested grid does not scroll by itself and the outer list handles the
        // scrolling.
        recyclerView.setNestedScrollingEnabled(false);

        // A new adapter is made on every bind and is backed by item.values itself. A null values
        // list gives an empty grid.
        valuesAdapter = new BaseQuickAdapter<GiftBagBean.ValuesBean, BaseViewHolder>(R.layout.integral_zone_shop_item, item.values) {
            @Override
            protected void convert(BaseViewHolder helper, GiftBagBean.ValuesBean item) {
                GlideImageUtils.loadImage(helper.getView(R.id.img),item.cover);

                ImageView item_water_mark = helper.getView(R.id.item_water_mark);
                GlideImageUtils.loadImage(item_water_mark, UiConstants.URL_WATERMARK_IMG);

                helper.setText(R.id.name,item.spuName);
                MoneyTextView moneyTextView  = helper.getView(R.id.money);
                moneyTextView.setText(item.price);

                // The click is wired on each bind, so a recycled card always opens the goods it
                // currently shows.
                helper.setOnClickListener(R.id.home_recom_linear,v->{
                    Intent intent = new Intent();
                    intent.setClass(context, IntegralDetailActivity.class);
                    intent.putExtra("integralGoodsNo", item.spu);
                    mContext.startActivity(intent);
                });
            }
        };
        recyclerView.setAdapter(valuesAdapter);
    }
}
