/*
 * Shows one page of the flash-sale list. It reads its query parameters from its arguments, asks
 * ShopActivityPresenter for a page of activities, and shows the records in a RecyclerView inside a
 * SmartRefreshLayout. onBundleReady builds the list views, initData2 reads the arguments and sends
 * the first request, and results come back through onResult. onRetry and a bus event tagged 61
 * both reload from page 1.
 */
package com.galbevex.swy.ui.shop.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.mvp.bean.ShopActivityListBean;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;

/**
 * @Description: 秒杀活动
 */
public class MSShopListFragment extends BaseMvpFragment<ShopActivityListContract.ShopActivityListView, ShopActivityPresenter>
        implements ShopActivityListContract.ShopActivityListView {
    @BindView(R.id.fragment_ms_shop_list_rcv)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private ShopActivityAdapter adapter;
    /**
     * Query parameters copied from the arguments; they stay 0 until initData2 reads them.
     */
    private int marketingActivityType;
    private int state;
    private int willToEnd;

    public static Fragment newInstance(int marketingActivityType, int state, int willToEnd) {
        Fragment fragment = new MSShopListFragment();
        Bundle bundle = new Bundle();
        // willToEnd is stored under the key "isWillToEnd", and initData2 must read it back under
        // that same key.
        bundle.putInt("isWillToEnd", willToEnd);
        bundle.putInt("marketingActivityType", marketingActivityType);
        bundle.putInt("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ms_shop_list;
    }


    @Override
    protected void loadData(boolean isRetry) {
        super.loadData(isRetry);
        // Requests the current pageNum, a value held by the base class.
        presenter.loadActivityList(context, marketingActivityType, state, willToEnd, pageNum);
    }

    @Override
    protected void initData2() {
        // Without arguments nothing is read, and no request is sent from here.
        if (getArguments() != null) {
            // Defaults apply when a key is absent: type 2, state 1, willToEnd 0.
            marketingActivityType = getArguments().getInt("marketingActivityType", 2);
            state = getArguments().getInt("state", 1);
            // adapter must already exist (it is built in onBundleReady); it is given the same
            // state value that goes into the request.
            adapter.setMode(state);
            willToEnd = getArguments().getInt("isWillToEnd", 0);
            presenter.loadActivityList(context, marketingActivityType, state, willToEnd, pageNum);
        }


    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // Resetting to page 1 before the request makes a retry reload from the first page, not
        // from the last page reached.
        pageNum = 1;
        presenter.loadActivityList(context, marketingActivityType, state, willToEnd, pageNum);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }


    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("61")
            }
    )
    public void refreshResult(String result) {
        onRetry();
    }

    @Override
    protected ShopActivityPresenter createPresenter() {
        return new ShopActivityPresenter();
    }

    @Override
    protected void setLoadSirOptions(Object... objects) {
        // The arguments passed in are ignored; true and the refresh layout's id are always
        // forwarded.
        super.setLoadSirOptions(true, R.id.smart_refresh_layout);
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        // The adapter starts with an empty list and must exist before initData2 calls setMode on
        // it.
        adapter = new ShopActivityAdapter(new ArrayList<>(), context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        setupRefreshLayout(smartRefreshLayout, recyclerView);
    }

    @Override
    public <T> void onResult(T response, int type) {
        // Only a ShopActivityListBean that arrives with type 1 is handled, and any other response
        // or type is ignored. Its records go to handleResult, then showListOrEmpty is given the
        // adapter's data to choose between the list and the empty view.
        if (response instanceof ShopActivityListBean) {
            ShopActivityListBean shopActivityListBean = (ShopActivityListBean) response;
            if (type == 1) {
                handleResult(shopActivityListBean.getRecords());
                showListOrEmpty(adapter.getData());
            }
        }
    }

    @Override
    public void onError(ThdException e) {
    }
}
