/*
 * Binds rows of the goods-list view type in the buy-zone list. Each row is one custom area with a
 * banner image, a horizontal strip of goods and, for some areas, a trailing "more" footer. A row
 * reads its entry from its item's customAreaGoodsVoList at its distance from the first row of its
 * run of this type. Banner, footer and header taps route through HomeNavigator with the area's
 * link fields, and goods taps open the goods detail page.
 */
package com.galbevex.swy.ui.home.bugzone.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.BuyZoneBean;
import com.galbevex.swy.ui.home.bugzone.BuyZoneAdapter;
import com.galbevex.swy.mvp.bean.GiftBagBean;
import com.galbevex.swy.ui.home.HomeNavigator;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;

public class SpecialAreaProvider extends BaseItemProvider<BuyZoneBean, BaseViewHolder> {
    private RecyclerView.RecycledViewPool recycledPool;
    private Context context;

    /**
     * Recomputed on every bind, so it holds only the run start of the latest bind.
     */
    private int firstPosition;

    public SpecialAreaProvider(Context context, RecyclerView.RecycledViewPool pool) {
        this.context = context;
        this.recycledPool = pool;
    }

    @Override
    public void convert(BaseViewHolder helper, BuyZoneBean data, int position) {

        // The base is the first row of the run of special-area rows that holds this position, so
        // it follows the rows when the list shifts.
        firstPosition = position;
        // Example: if rows 3, 4 and 5 are of this type and row 2 is not, binding row 5 stops the
        // walk at 3 and reads list entry 2. The list must therefore have more entries than this
        // row's distance from the run start.
        while (firstPosition > 0 && mData.get(firstPosition - 1).itemType == viewType()) {
            firstPosition--;
        }
        // With no custom areas, the row gets no image, goods or click handlers in this bind.
        if (ValidateUtils.isEmptyValue(data.customAreaGoodsVoList)){
            return;
        }
        BuyZoneBean.CustomAreaGoodsVoListBean customArea = data.customAreaGoodsVoList.get(position - firstPosition);
        GlideImageUtils.loadImage((ImageView) helper.getView(R.id.home_special_img), customArea.img);
        helper.setOnClickListener(R.id.home_special_img, v -> {
            HomeNavigator.handleRouteLink(mContext, customArea.linkType, customArea.functionalType, customArea.linkValue);
        });
        RecyclerView twoRecyclerview = helper.getView(R.id.home_special_recyclerview);
        // A decoration count of zero marks a view that is not yet set up. The 5dp transparent
        // spacer and the horizontal layout manager are therefore attached once per view, and later
        // binds do not stack spacers.
        if (twoRecyclerview.getItemDecorationCount() == 0) {
            twoRecyclerview.addItemDecoration(new ColorDividerDecoration(context.getResources().getColor(R.color.transparent), com.lzy.imagepicker.util.Utils.dp2px(context, 5)));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            twoRecyclerview.setLayoutManager(linearLayoutManager);
            twoRecyclerview.setNestedScrollingEnabled(false);
        }
        // A new adapter is built on every bind, so the footer added below never piles up when a
        // view is reused.
        BaseQuickAdapter<GiftBagBean.ValuesBean, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<GiftBagBean.ValuesBean, BaseViewHolder>(R.layout.buyzone_special_item, data.customAreaGoodsVoList.get(position - firstPosition).goodsVals) {
            @Override
            protected void convert(BaseViewHolder helper, GiftBagBean.ValuesBean item) {
                // Goods with an empty spuId are left unbound.
                if (ValidateUtils.isEmptyValue(item.spuId)) {
                    return;
                }
                ((MoneyTextView) helper.getView(R.id.money)).setText(item.price);
                helper.setText(R.id.name, item.spuName);
                GlideImageUtils.loadImageWithPlaceholder((ImageView) helper.getView(R.id.img), item.cover, 0);

                helper.setOnClickListener(R.id.linear, v -> GoodsJumpUtils.openGoodsDetail(context, item.spuId + "", null));
            }
        };

        // The footer appears only when functionalType is set and is not "2".
        if (customArea.functionalType != null && !"2".equals(customArea.functionalType)) {
            View footer = LayoutInflater.from(context).inflate(R.layout.buyzone_special_more_item, twoRecyclerview, false);

            footer.setOnClickListener(v -> HomeNavigator.handleRouteLink(mContext, customArea.linkType, customArea.functionalType, customArea.linkValue));
            baseQuickAdapter.addFooterView(footer, 0, LinearLayout.HORIZONTAL);
        }
        twoRecyclerview.setAdapter(baseQuickAdapter);
        helper.setOnClickListener(R.id.home_special_top, v -> {
           // The header routes with value rather than linkValue. An exception from routing is
           // printed and swallowed, so the tap does not crash.
           try {
               HomeNavigator.handleRouteLink(context, customArea.linkType, customArea.functionalType, customArea.value);
           }catch (Exception e){
               e.printStackTrace();
           }

        });
    }

    @Override
    public int viewType() {
        return BuyZoneAdapter.TYPE_GOODS_LIST;
    }

    @Override
    public int layout() {
        return R.layout.buy_zone_special;
    }
}
