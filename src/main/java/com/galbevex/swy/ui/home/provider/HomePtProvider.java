/*
 * Renders the group-buying row of the home feed. It has a background image that opens
 * PTShopListActivity and a horizontal list of group-buy goods from activityBean.recordsBeanList. A
 * SeekBar acts as a scroll indicator for that list, and a marquee cycles success messages from
 * bookingSuccessBeans. No context is stored here; every Android call uses mContext inherited from
 * BaseItemProvider.
 */
package com.galbevex.swy.ui.home.provider;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.GroupBookingSuccessBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.ShopActivityListBean;
import com.galbevex.swy.ui.shop.activity.PTShopListActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.view.MoneyTextView;

public class HomePtProvider extends BaseItemProvider<HomeBean, BaseViewHolder> {

    @Override
    public int viewType() {
        return HomeBean.ACTIVITY_PT;
    }

    @Override
    public int layout() {
        return R.layout.item_home_pt;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeBean data, int position) {

        ImageView productIv = (ImageView) helper.getView(R.id.item_home_pt_bg);

        // The ash colour shows in place of the image while it loads.
        GlideImageUtils.loadImageWithPlaceholder(productIv, data.activityBean.getImg(), R.color.ash_cccccc);

        SeekBar seekBar = (SeekBar) helper.getView(R.id.slide_indicator_point);
        // The indicator appears only with more than three goods: 4 items show it, while 3 or fewer
        // hide it.
        if (data.activityBean.recordsBeanList.size() > 3) {
            seekBar.setVisibility(View.VISIBLE);
            // Clearing the padding and the thumb offset lets the thumb run from one end of the bar
            // to the other.
            seekBar.setPadding(0, 0, 0, 0);
            seekBar.setThumbOffset(0);
        } else {
            seekBar.setVisibility(View.GONE);
        }
        RecyclerView rcv = (RecyclerView) helper.getView(R.id.item_pt_banner_rcv);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rcv.setLayoutManager(manager);

        rcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Extent is the visible width, range is the total content width and offset is the
                // current scroll position, all in the RecyclerView's scroll units.
                int scrollWidth = recyclerView.computeHorizontalScrollExtent();
                int scrollRange = recyclerView.computeHorizontalScrollRange();
                int scrollOffset = recyclerView.computeHorizontalScrollOffset();

                // Range minus extent is the largest possible offset, so offset / max gives the
                // scroll fraction. For example, with range 1500 and extent 1000 the max is 500,
                // and an offset of 250 puts the thumb halfway.
                seekBar.setMax(scrollRange - scrollWidth);

                // A dx of 0 also arrives when RecyclerView reports a scroll after layout, so a
                // relayout moves the thumb back to the start.
                if (dx == 0) {//停止
                    seekBar.setProgress(0);
                } else if (dx > 0) {//向右
                    seekBar.setProgress(scrollOffset);
                } else if (dx < 0) {//向左
                    seekBar.setProgress(scrollOffset);
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });

        // A new adapter over recordsBeanList is built on every bind.
        BaseQuickAdapter<ShopActivityListBean.RecordsBean, BaseViewHolder> adapter = new BaseQuickAdapter<ShopActivityListBean.RecordsBean, BaseViewHolder>
                (R.layout.item_pt_shop_home, data.activityBean.recordsBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, ShopActivityListBean.RecordsBean item) {
                // Shows the team size with the 人 suffix, for example 3 becomes "3人".
                helper.setText(R.id.item_pt_shop_home_team, item.getNum() + "人");
                helper.setText(R.id.item_pt_shop_home_name, item.getName());
                GlideImageUtils.loadImage((ImageView) helper.getView(R.id.item_pt_shop_home_img), item.getCover());
                MoneyTextView moneyTextView = (MoneyTextView) helper.getView(R.id.item_pt_shop_home_money);
                // The minimum price string goes through CommonUtils.formatPrice before it reaches
                // the MoneyTextView.
                moneyTextView.setText(CommonUtils.formatPrice(item.getMinPriceStr()));

                helper.getView(R.id.item_pt_shop_home_root).setOnClickListener(v -> {
                    GoodsJumpUtils.openGoodsDetail(mContext, String.valueOf(item.getSpuId()), null);
                });
            }
        };
        rcv.setAdapter(adapter);

        XMarqueeView marquee = (XMarqueeView) helper.getView(R.id.item_home_pt_marquee);
        // Without a success list the marquee is left as it is. Otherwise its adapter is created
        // once per marquee view, and later binds only swap in the new data.
        if (data.activityBean.bookingSuccessBeans != null) {
            if (marquee.getAdapter() == null) {
                marquee.setAdapter(new XMarqueeViewAdapter<GroupBookingSuccessBean>(data.activityBean.bookingSuccessBeans) {
                    @Override
                    public View onCreateView(XMarqueeView parent) {
                        // The item view is inflated with no parent, so the marquee decides how it
                        // is placed.
                        return LayoutInflater.from(parent.getContext()).inflate(R.layout.base_text, null);
                    }

                    // The message is filled from the entry at this position. For example, user U
                    // with num 3 and goods G reads "恭喜U成功拼团【3人团】G". The %d placeholder needs
                    // getNum to return an integer type.
                    @Override
                    public void onBindView(View parent, View itemView, int position) {
                        ((TextView) itemView.findViewById(R.id.base_marquee_text)).setText(String.format("恭喜%s成功拼团【%d人团】%s",
                                this.mDatas.get(position).getUsername(), this.mDatas.get(position).getNum(),
                                this.mDatas.get(position).getGoodsName()));
                    }
                });
            } else {
                marquee.getAdapter().setData(data.activityBean.bookingSuccessBeans);
            }
        }


        // Tapping the background image opens the group-buy list.
        helper.getView(R.id.item_home_pt_bg).setOnClickListener(v -> {
                mContext.startActivity(new Intent(mContext, PTShopListActivity.class));
        });
    }
}
