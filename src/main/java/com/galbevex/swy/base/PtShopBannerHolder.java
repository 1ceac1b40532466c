/*
 * Carousel page holder whose pages are lists of shop activity records rather than single images.
 * createView keeps the page's RecyclerView, and bindView lays the list out as a three-column grid.
 * Each cell shows team size, name, cover image and minimum price, and opens the goods detail when
 * tapped.
 */
package com.galbevex.swy.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.ShopActivityListBean;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.wheel.viewpager.holder.BannerViewHolder;

import java.util.List;

public class PtShopBannerHolder implements BannerViewHolder<List<ShopActivityListBean.RecordsBean>> {
    private RecyclerView recyclerView;

    @Override
    public View createView(Context context) {
        //返回页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_pt_banner, null);
        recyclerView = view.findViewById(R.id.item_pt_banner_rcv);
        return view;
    }

    @Override
    public void bindView(Context context, int position, List<ShopActivityListBean.RecordsBean> data) {
        // A new layout manager and adapter are set on every bind, so a reused page view never
        // keeps the previous page's records.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(new BaseQuickAdapter<ShopActivityListBean.RecordsBean, BaseViewHolder>(R.layout.item_pt_shop_home, data) {

            @Override
            protected void convert(BaseViewHolder helper, ShopActivityListBean.RecordsBean item) {
                // The team size is the count followed by the "人" suffix; for example, a getNum()
                // of 3 shows "3人".
                helper.setText(R.id.item_pt_shop_home_team, item.getNum() + "人");
                helper.setText(R.id.item_pt_shop_home_name, item.getName());
                GlideImageUtils.loadImage((ImageView) helper.getView(R.id.item_pt_shop_home_img), item.getCover());
                ((MoneyTextView)helper.getView(R.id.item_pt_shop_home_money)).setText(item.getMinPriceStr());
                helper.getView(R.id.item_pt_shop_home_root).setOnClickListener(v -> {
                    // The spuId is turned into a string for the detail screen, and the third
                    // argument is passed as null.
                    GoodsJumpUtils.openGoodsDetail(context, String.valueOf(item.getSpuId()), null);
                });
            }
        });
    }
}
