package com.galbevex.swy.ui.home.provider;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.ui.home.HomeNavigator;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.OnSingleClickListener;

public class HomeButtonListProvider extends BaseItemProvider<HomeBean, BaseViewHolder> {


    private Context context;

    private BaseQuickAdapter<HomeBean.SpecialAreaListBean.BannerModuleListBean, BaseViewHolder> adapter;

    public HomeButtonListProvider(Context context) {
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeBean data, int position) {
        // The grid is built only on the first bind of each row view. Later binds just swap in the
        // new list, keeping the orientation and span count chosen the first time.
        final RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        if (recyclerView.getAdapter() != null) {
            ((BaseQuickAdapter<HomeBean.SpecialAreaListBean.BannerModuleListBean, BaseViewHolder>) recyclerView.getAdapter())
                    .setNewData(data.specialArea.bannerModuleList);
            return;
        }

        final SeekBar seekBar = helper.getView(R.id.slide_indicator_point);
        GridLayoutManager layoutManager;

        // More than ten buttons scroll horizontally in two rows with a scroll indicator
        if (data.specialArea.bannerModuleList.size() > 10) {
            seekBar.setVisibility(View.VISIBLE);
            seekBar.setPadding(0, 0, 0, 0);
            seekBar.setThumbOffset(0);
            // Two horizontal rows, so 14 buttons make 7 columns that scroll sideways.
            layoutManager = new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false);
        } else {
            seekBar.setVisibility(View.GONE);
            // Five or fewer buttons fit on one row, and six to ten split over two. For example, 7
            // gives (7+1)/2 = 4 columns and 10 gives 5. An empty list still gets one column, as
            // GridLayoutManager rejects a span count of 0.
            int spanCount = Math.max(1, (data.specialArea.bannerModuleList.size() > 5) ? (data.specialArea.bannerModuleList.size() + 1) / 2 : data.specialArea.bannerModuleList.size());
            seekBar.setPadding(0, 0, 0, 0);
            seekBar.setThumbOffset(0);
            layoutManager = new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false);
        }

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new BaseQuickAdapter<HomeBean.SpecialAreaListBean.BannerModuleListBean, BaseViewHolder>(R.layout.home_button,
                data.specialArea.bannerModuleList) {
            @Override
            protected void convert(BaseViewHolder helper, HomeBean.SpecialAreaListBean.BannerModuleListBean item) {

                helper.setText(R.id.home_title, item.title);
                GlideImageUtils.loadImage(helper.getView(R.id.home_img), item.img);

                helper.setOnClickListener(R.id.home_btn_linear, new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        HomeNavigator.handleRouteLink(context, item.linkType, item.functionalType, item.value);
                    }
                });
            }
        };

        // Added once per row view, since this code runs on its first bind only.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int extent = recyclerView.computeHorizontalScrollExtent();
                int Range = recyclerView.computeHorizontalScrollRange();
                int Offset = recyclerView.computeHorizontalScrollOffset();

                // Max is the scrollable distance, total width minus visible width, so progress can
                // equal the offset. For example, range 1000 and extent 400 give max 600, and
                // offset 300 puts the thumb halfway.
                seekBar.setMax(Range - extent);

                // RecyclerView also reports onScrolled with dx 0 after a layout pass. That resets
                // the bar to the start.
                if (dx == 0) {
                    seekBar.setProgress(0);
                } else if (dx > 0) {
                    seekBar.setProgress(Offset);
                } else if (dx < 0) {
                    seekBar.setProgress(Offset);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });


        recyclerView.setAdapter(adapter);
    }

    @Override
    public int viewType() {
        return HomeBean.BUTTON;
    }

    @Override
    public int layout() {
        return R.layout.home_btn_list;
    }
}
