/*
 * Renders the points-exchange section of the points list: a title, a login-checked link to the
 * points zone, and a two-column staggered grid of exchangeable goods. convert reuses the row's
 * nested RecyclerView and configures its layout manager and spacing only once. It then sets a new
 * inner adapter over data.exchangeBeanList on every bind. Tapping a goods card opens
 * IntegralDetailActivity for that goods' spu.
 */
package com.galbevex.swy.ui.wallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.swy.R;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.mvp.bean.GiftBagBean;
import com.galbevex.swy.mvp.bean.IntegralBean;
import com.galbevex.swy.ui.home.integralzone.IntegralZoneActivity;
import com.galbevex.swy.ui.shop.IntegralDetailActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.itemdecor.StaggeredSpacingDecoration;

public class IntegralExchangeProvider extends BaseItemProvider<IntegralBean, BaseViewHolder> {
    private Context context;
    public IntegralExchangeProvider(Context context){
        this.context = context;
    }
    @Override
    public void convert(BaseViewHolder helper, IntegralBean data, int position) {
        helper.setText(R.id.title_text,data.title);
        helper.setOnClickListener(R.id.coupon_info, v -> CommonUtils.startActivityIfLogin(mContext, IntegralZoneActivity.class));
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // The decoration count marks whether this recycled view was already set up, so the spacing
        // decoration is added once; adding it on every bind would stack the spacing.
        if(recyclerView.getItemDecorationCount() == 0){
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.addItemDecoration(new StaggeredSpacingDecoration(context));
            recyclerView.setLayoutManager(layoutManager);
        }
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // A new adapter on each bind makes the grid show the current bean's list rather than one
        // left over from an earlier bind.
        recyclerView.setAdapter(new BaseQuickAdapter<GiftBagBean.ValuesBean, BaseViewHolder>(R.layout.integral_zone_shop_item,data.exchangeBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, GiftBagBean.ValuesBean item) {
                GlideImageUtils.loadImage((ImageView) helper.getView(R.id.img), item.cover);
                // Every card gets the same watermark image laid over its cover.
                GlideImageUtils.loadImage((ImageView) helper.getView(R.id.item_water_mark), UiConstants.URL_WATERMARK_IMG);
                helper.setText(R.id.name, item.spuName);
                ((MoneyTextView) helper.getView(R.id.money)).setText(item.price);
                helper.setOnClickListener(R.id.home_recom_linear,v->{
                    Intent intent = new Intent();
                    intent.setClass(context, IntegralDetailActivity.class);
                    // The spu value is sent under the key integralGoodsNo.
                    intent.putExtra("integralGoodsNo", item.spu);
                    mContext.startActivity(intent);
                });
            }
        });
    }

    @Override
    public int layout() {
        return R.layout.integral_exchange;
    }

    @Override
    public int viewType() {
        // This must equal the itemType that IntegralAdapter reads from a bean for that section to
        // be bound by this provider.
        return IntegralBean.Exchange;
    }
}
