/*
 * Shows a paged list of stores with a checkbox on each row, for picking stores to recommend.
 * initData2 asks ShopListPresenter.loadStories for page 1, and each load-more asks for the next
 * page. onSuccess handles request code 11 and replaces or appends rows. Stores passed as a JSON
 * array under "listStr" are pre-ticked wherever their storeId appears on a loaded page, and
 * getSelectedItems returns the ticked rows to the hosting activity. pageNum is shared state: it
 * goes up before each load-more and back down on a failed or empty page.
 */
package com.galbevex.swy.ui.find;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.mvp.bean.StoryListBean;
import com.galbevex.swy.ui.shop.ShopApi;
import com.galbevex.swy.ui.shop.ShopListPresenter;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class RecomStoryListFragment extends BaseMvpFragment<ShopApi.ShopCallback, ShopListPresenter> implements ShopApi.ShopCallback {

    private String keyWord;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Built in onBundleReady and null before that, which is why the setters and getSelectedItems
     * guard against null.
     */
    private BaseQuickAdapter<StoryListBean.StoreBean, BaseViewHolder> adapter;

    /**
     * Appends a later page of stores. Before the adapter exists the call does nothing.
     */
    public void appendStores(List<StoryListBean.StoreBean> storeList) {
        if (adapter != null) {
            adapter.addData(storeList);
        }
    }


    /**
     * Replaces all rows for page 1. Before the adapter exists the call does nothing.
     */
    public void setStores(List<StoryListBean.StoreBean> storeList) {
        if (adapter != null) {
            adapter.setNewData(storeList);
        }
    }

    /**
     * Returns the stores ticked right now across all loaded pages. Before the tab shows any row
     * nothing can have been unticked, so the stores picked earlier are returned as they came.
     */
    public List<StoryListBean.StoreBean> getSelectedItems() {
        List<StoryListBean.StoreBean> selected = new ArrayList<>();
        // An empty adapter counts as "not shown yet". If page 1 was empty, the original picks from
        // the arguments are returned instead of an empty list.
        if (adapter != null && !adapter.getData().isEmpty()) {
            for (StoryListBean.StoreBean infoBean : adapter.getData()) {
                if (infoBean.isSelected) selected.add(infoBean);
            }
        } else if (getArguments() != null && !ValidateUtils.isEmptyValue(getArguments().getString("listStr"))) {
            selected = GsonUtils.parseJsonArray(getArguments().getString("listStr"), StoryListBean.StoreBean.class);
        }
        return selected;

    }

    private int index;


    public static RecomStoryListFragment newInstance(int index, String list) {
        RecomStoryListFragment homeTabFragment = new RecomStoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("listStr", list);
        homeTabFragment.setArguments(bundle);
        return homeTabFragment;
    }

    private String listStr;
    /**
     * Stores picked before this screen opened. It is null when listStr is empty, and then
     * onSuccess skips the pre-tick loop.
     */
    private List<StoryListBean.StoreBean> selectedStores;

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        if (getArguments() != null) {
            keyWord = getArguments().getString("keyWord");
            index = getArguments().getInt("index");
            listStr = getArguments().getString("listStr");
        }

        // When listStr is null or empty, selectedStores stays null.
        if (!ValidateUtils.isEmptyValue(listStr))
            selectedStores = GsonUtils.parseJsonArray(listStr, StoryListBean.StoreBean.class);

        // The decoration count check stops a second divider and layout manager being added if this
        // runs again on the same view.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ColorDividerDecoration(Color.parseColor("#E5E5E5"), DensityUtils2.dp2px(context, 0.5f)));
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        recyclerView.setNestedScrollingEnabled(true);

        // This reuses the goods row layout. Only the image, title, price text and checkbox are
        // set, so the store's goods count is shown in the price slot.
        adapter = new BaseQuickAdapter<StoryListBean.StoreBean, BaseViewHolder>(R.layout.item_recom_shoplist, null) {
            @Override
            protected void convert(BaseViewHolder helper, StoryListBean.StoreBean item) {

                GlideImageUtils.loadImage((ImageView) helper.getView(R.id.shoplist_img), item.storeCoverUrl);
                helper.setText(R.id.shoplist_title, item.storeName);
                // For example, a goodsNum of 12 shows as "共 12 件商品".
                helper.setText(R.id.shoplist_money, "共 " + item.goodsNum + " 件商品");
                helper.setChecked(R.id.cb, item.isSelected);

            }
        };
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The tick is flipped in the row data, which getSelectedItems reads, and the redraw
            // then updates the checkbox from it.
            adapter.getData().get(position).isSelected = !adapter.getData().get(position).isSelected;
            adapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off. More rows come only from load-more at the bottom.
        refreshlayout.setEnableRefresh(false);
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is incremented before the request, so onSuccess knows which page it is
                // handling.
                presenter.loadStories(false, context, ++pageNum, "", new ArrayList<>());
            }
        });

    }

    @Override
    protected void initData2() {
        pageNum = 1;
        presenter.loadStories(true, context, pageNum, "", new ArrayList<>());

    }

    @Override
    protected ShopListPresenter createPresenter() {
        return new ShopListPresenter();
    }


    @Override
    public <T> void onSuccess(T response, int what) {
        switch (what) {
            // Code 11 is the store list response. Other codes fall through to finishLoadMore.
            case 11:
                StoryListBean bean = (StoryListBean) response;
                // Every new page is compared with every original pick by storeId, so a pick ticks
                // its row on whichever page the row arrives.
                if (!ValidateUtils.isEmptyValue(bean.records) && !ValidateUtils.isEmptyValue(selectedStores)) {
                    for (StoryListBean.StoreBean infoBean : bean.records) {
                        for (StoryListBean.StoreBean selectedBean : selectedStores) {

                            if (selectedBean.storeId == infoBean.storeId) {
                                infoBean.isSelected = true;
                            }
                        }
                    }
                }

                // Page 1 replaces the rows and later pages append.
                if (pageNum == 1) {
                    setStores(bean.records);
                } else {
                    appendStores(bean.records);//追加自己的数据
                }

                // An empty later page ends paging. For example, if page 2 is empty, pageNum
                // returns to 1 and load-more is switched off.
                if (ValidateUtils.isEmptyValue(bean.records) && pageNum > 1) {
                    pageNum--;
                    refreshlayout.setEnableLoadMore(false);
                }
                break;

        }
        refreshlayout.finishLoadMore();
    }

    @Override
    public void onFailure(ThdException e, int what) {
        // Unlike the goods tab, this rolls pageNum back for a failure of any request code, as long
        // as pageNum is above 1.
        if (pageNum > 1) {
            pageNum--;
        }
        refreshlayout.finishLoadMore();
    }


    @Override
    public void onError(ThdException thdException) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recom_list;
    }
}
