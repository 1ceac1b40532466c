/*
 * Renders the popular-goods row of the home feed from the activity data in a HomeBean. It shows
 * the activity title and points the "more" control at the shop list for the activity's goods
 * group. It also fills a nested vertical list with one card per entry of popularShopList, and
 * tapping a card opens that goods detail page.
 */
package com.galbevex.swy.ui.home.provider;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.swy.R;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.ui.shop.ShopListActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.utils.ValidateUtils;

public class HomePopularProvider extends BaseItemProvider<HomeBean, BaseViewHolder> {

    private Context context;

    public HomePopularProvider(Context context) {
        this.context = context;
    }

    @Override
    public int layout() {
        return R.layout.home_popular;
    }

    @Override
    public int viewType() {
        return HomeBean.POPULAR;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeBean data, int position) {
        HomeBean.ActivityBean activityBean = data.activityBean;
        // The title is set only when it is non-empty, so an empty title leaves whatever text the
        // recycled view already showed.
        if (!ValidateUtils.isEmptyValue(activityBean.getTitle())) {
            helper.setText(R.id.home_popular_title, activityBean.getTitle());
        }
        // The listener is replaced on every bind so that it captures the activityBean of the row
        // being bound now. The extra type 2 and the fixed title are passed together with the goods
        // group id.
        helper.getView(R.id.home_popular_more).setOnClickListener(v -> {
            Intent intent = new Intent(context, ShopListActivity.class);
            intent.putExtra("title", "商品分组");
            intent.putExtra("type", 2);
            intent.putExtra("id", activityBean.getSelectGoodsGroup());
            context.startActivity(intent);

        });

        RecyclerView rec = helper.getView(R.id.home_popular_rcv);
        // Vertical scrolling is turned off so the inner list never scrolls by itself and leaves
        // scrolling to the enclosing home list.
        LinearLayoutManager manager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rec.setLayoutManager(manager);
        // A new adapter is built on every bind, backed directly by activityBean.popularShopList.
        rec.setAdapter(new BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder>(R.layout.itm_home_popular, activityBean.popularShopList) {
            @Override
            protected void convert(BaseViewHolder helper, HomeBean.ShopInfoBean item) {
                GlideImageUtils.loadImage(helper.getView(R.id.item_water_mark), UiConstants.URL_WATERMARK_IMG);
                helper.setText(R.id.item_home_popular_name, item.spuName);
                // The price is followed by "元/" plus the unit, and that suffix gets the grey
                // colour. For example, price 12 with unit 斤 reads "12元/斤", with "元/斤" in #8E8E8E.
                helper.setText(R.id.item_home_popular_price, CommonUtils.htmlWithColor(item.price, "元/" + item.unit, "#8E8E8E"));
                helper.setText(R.id.item_home_popular_title, item.subhead);
                GlideImageUtils.loadImage(helper.getView(R.id.item_home_popular_img), item.cover);
                helper.itemView.setOnClickListener(v -> {
                    // The numeric spuId is turned into a string for the detail jump, with no extra
                    // argument.
                    GoodsJumpUtils.openGoodsDetail(context, String.valueOf(item.spuId), null);
                });
            }
        });

    }
}
