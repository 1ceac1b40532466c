/*
 * Shows a paged list of group-buy items. initView wires the header's back button, an empty adapter
 * and the refresh layout, then asks ShopActivityPresenter for a page. Results come back through
 * onResult, which hands the records to setListData and shows the empty state when the adapter
 * holds no rows. refreshData resets pageIndex to 1 before reloading, while loadData requests
 * whichever page pageIndex currently holds. pageIndex, context, presenter and setListData are
 * inherited from BaseActivity.
 */
package com.galbevex.swy.ui.shop.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.ShopActivityListBean;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;

/**
 * <p>
 * 拼团商品列表页
 * </p>
 */
public class PTShopListActivity extends BaseActivity<ShopActivityListContract.ShopActivityListView, ShopActivityPresenter> implements ShopActivityListContract.ShopActivityListView {

    @BindView(R.id.customhead)
    CustomHeadLayout customHeadLayout;
    @BindView(R.id.activity_pt_shop_list_rcv)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private ShopActivityListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pt_shoplist;
    }

    @Override
    protected ShopActivityPresenter createPresenter() {
        return new ShopActivityPresenter();
    }

    @Override
    protected void setLoadParams(Object... obj) {
        // Ignores its arguments and always passes true plus the refresh layout's id to the base
        // class.
        super.setLoadParams(true, R.id.smart_refresh_layout);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        super.loadData(isRefresh);
        // Requests the page held in pageIndex, unlike refreshData, which first forces it to 1.
        presenter.loadActivityList(context, 1,1, 0, pageIndex);

    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(this);
        customHeadLayout.setLeftClickListener(view -> finish());
        // The adapter starts empty; rows arrive only through setListData in onResult.
        adapter = new ShopActivityListAdapter(new ArrayList<>(), context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        initRefreshAndList(smartRefreshLayout, recyclerView);
        presenter.loadActivityList(context, 1,1, 0, pageIndex);

    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Resetting pageIndex here makes a pull-to-refresh always fetch the first page, however
        // far the list had been paged.
        pageIndex = 1;
        presenter.loadActivityList(context, 1,1, 0, pageIndex);
    }

    @Override
    public void onError(ThdException thdException) {

    }

    @Override
    public <T> void onResult(T t, int flag) {
        // Only a ShopActivityListBean that arrives with flag 1 is handled; any other result type
        // or flag is ignored.
        if (t instanceof ShopActivityListBean && flag == 1) {
            setListData(((ShopActivityListBean) t).getRecords());
            // Checks the adapter's whole data list after setListData, so the empty view shows only
            // when no rows are held at all.
            showEmptyIfNoData(adapter.getData());
        }
    }

}
