package com.galbevex.swy.ui.home.bugzone.provider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.BuyZoneBean;
import com.galbevex.swy.ui.home.bugzone.BuyZoneAdapter;
import com.galbevex.swy.ui.home.HomeNavigator;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.OnSingleClickListener;

public class ButtonListProvider extends BaseItemProvider<BuyZoneBean, BaseViewHolder> {

    private BaseQuickAdapter<BuyZoneBean.SpecialAreaListBean.BannerModuleListBean, BaseViewHolder> buttonAdapter;

    private Context context;

    public ButtonListProvider(Context context) {
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, BuyZoneBean data, int position) {
        // The grid, indicator and adapter are built on the first bind of each row's view only. Later
        // binds just swap the data, so span count and indicator visibility keep the first list's values.
        RecyclerView recyclerview = helper.getView(R.id.recyclerview);
        if (recyclerview.getAdapter() == null) {
            //需要 当数量 大于10 指示条
            SeekBar seekBar = helper.getView(R.id.slide_indicator_point);
            // The indicator is shown only for more than 10 entries.
            if (data.specialArea.specialAreaCommList.size() > 10) {
                seekBar.setVisibility(View.VISIBLE);
            } else {
                seekBar.setVisibility(View.GONE);
            }
            // More than 10 entries scroll sideways in two rows, which the indicator follows. 6 to
            // 10 entries get half as many columns, using integer division: 7 entries give 3
            // columns. Up to 5 fit in one row. An empty list still gets one column, as
            // GridLayoutManager rejects a span count of 0.
            int spancount = Math.max(1, data.specialArea.specialAreaCommList.size() > 5 ? data.specialArea.specialAreaCommList.size() / 2 : data.specialArea.specialAreaCommList.size());
            // With no padding and no thumb offset, the thumb can reach both ends of the track.
            seekBar.setPadding(0, 0, 0, 0);
            seekBar.setThumbOffset(0);
            GridLayoutManager gridLayoutManager = data.specialArea.specialAreaCommList.size() > 10
                    ? new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
                    : new GridLayoutManager(context, spancount, GridLayoutManager.VERTICAL, false);
            recyclerview.setNestedScrollingEnabled(false);
            recyclerview.setLayoutManager(gridLayoutManager);
            buttonAdapter = new BaseQuickAdapter<BuyZoneBean.SpecialAreaListBean.BannerModuleListBean, BaseViewHolder>(R.layout.home_button, data.specialArea.specialAreaCommList) {
                @Override
                protected void convert(BaseViewHolder helper, BuyZoneBean.SpecialAreaListBean.BannerModuleListBean item) {
                    // Sideways, each button takes a fifth of the grid's width, as five fit in one
                    // row.
                    if (gridLayoutManager.getOrientation() == GridLayoutManager.HORIZONTAL)
                        helper.itemView.getLayoutParams().width = gridLayoutManager.getWidth() / 5;
                    helper.setText(R.id.home_title, item.title);
                    GlideImageUtils.loadImage((ImageView) helper.getView(R.id.home_img), item.img);
                    helper.setOnClickListener(R.id.home_btn_linear, new OnSingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            HomeNavigator.handleRouteLink(context, item.linkType, item.functionalType, item.value);
                        }
                    });
                }
            };
            recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int extent = recyclerview.computeHorizontalScrollExtent(); //获取滚动条滑块宽度
                    int range = recyclerview.computeHorizontalScrollRange(); //获取滚动条滑块所占区域宽度
                    int offset = recyclerview.computeHorizontalScrollOffset(); //获取已滚动宽度
                    // The maximum is the scrollable distance, for example a range of 1200 and an
                    // extent of 400 give 800. Progress equal to the offset then puts the thumb at
                    // the end when fully scrolled.
                    seekBar.setMax(range - extent);
                    // RecyclerView also calls onScrolled with dx 0 after a layout pass, which
                    // resets the thumb to the start.
                    if (dx == 0) {
                        seekBar.setProgress(0);
                    } else if (dx > 0) {
                        seekBar.setProgress(offset);
                    } else if (dx < 0) {
                        seekBar.setProgress(offset);
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
            recyclerview.setAdapter(buttonAdapter);
        } else {
            ((BaseQuickAdapter<BuyZoneBean.SpecialAreaListBean.BannerModuleListBean, BaseViewHolder>) recyclerview.getAdapter()).setNewData(data.specialArea.specialAreaCommList);
        }
    }

    @Override
    public int viewType() {
        // Must equal the type that BuyZoneHelper.convertHomeData gives its items.
        return BuyZoneAdapter.TYPE_SPECIAL_AREA;
    }

    @Override
    public int layout() {
        return R.layout.buy_zone_btn_list;
    }
}
