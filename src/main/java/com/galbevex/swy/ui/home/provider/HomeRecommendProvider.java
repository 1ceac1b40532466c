/*
 * Binds the recommendation row as a nested two-column grid of profitRecommendAreaList entries.
 * Each cell shows a title and image and routes through HomeNavigator.handleRouteLink on a single
 * click. The grid and its adapter are built once per row view and kept in a field; a later bind to
 * the same RecyclerView only updates visibility and data. openDetail and getMainImage read a
 * DetailVoListBean list by index and catch any lookup failure.
 */
package com.galbevex.swy.ui.home.provider;

import android.content.Context;
import android.view.View;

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

import java.util.List;

public class HomeRecommendProvider extends BaseItemProvider<HomeBean, BaseViewHolder> {
    private Context context;

    /**
     * Shared by every row this provider binds. A RecyclerView that does not hold this exact
     * adapter gets a new one, which then replaces the field.
     */
    private BaseQuickAdapter<HomeBean.HRHListBean, BaseViewHolder> adapter;

    public HomeRecommendProvider(Context context) {
        this.context = context;
    }

    /**
     * Passes the entry's detailType and detailValue to handleQuickAction. A null list or
     * out-of-range position is caught and printed, so nothing happens.
     */
    private void openDetail(List<HomeBean.DetailVoListBean> detailVoListBeans, int position) {
        try {
            HomeNavigator.handleQuickAction(context,
                    detailVoListBeans.get(position).detailType,
                    detailVoListBeans.get(position).detailValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void convert(BaseViewHolder helper, HomeBean data, int position) {
        final RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // The fast path needs both a built adapter and this view holding it. Any other row view
        // falls through, rebuilds, and replaces the field.
        if(adapter!=null && recyclerView.getAdapter()==adapter){
            recyclerView.setVisibility(data.profitRecommendAreaList.size() == 0 ? View.GONE : View.VISIBLE);
            adapter.setNewData(data.profitRecommendAreaList);
            return;
        }

        // Vertical scrolling is off so that only the outer list scrolls.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);

        // Hidden while the list is empty; later binds update the visibility as data arrives.
        if (data.profitRecommendAreaList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
        adapter = new BaseQuickAdapter<HomeBean.HRHListBean, BaseViewHolder>(R.layout.home_hrh,
                data.profitRecommendAreaList) {
            @Override
            protected void convert(BaseViewHolder helper, HomeBean.HRHListBean item) {
                HomeBean.HRHListBean bean = item;

                helper.setText(R.id.home_hrh_text, bean.title);

                GlideImageUtils.loadImage(helper.getView(R.id.home_hrh_img), bean.img);

                helper.setOnClickListener(R.id.root_layout, new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // A routing failure is caught and printed so that one bad entry does not
                        // end the click with an exception.
                        try {
                            HomeNavigator.handleRouteLink(context, item.linkType, item.functionalType, item.value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }


    /**
     * Returns null when the list is null or the index is out of range, since the exception is
     * caught.
     */
    public String getMainImage(List<HomeBean.DetailVoListBean> detailVoListBeans, int position) {
        try
        {
            return detailVoListBeans.get(position).spuMainImg;
        }catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int viewType() {
        return HomeBean.HRH;
    }

    @Override
    public int layout() {
        return R.layout.home_hrh_list;
    }
}
