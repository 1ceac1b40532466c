/*
 * Shows a paged list of stores from PublishPresenter inside a SmartRefreshLayout. Tapping one
 * posts a UtilBean with the store's id and name on RxBus tag "43", the same tag
 * PublishAddressActivity posts to, and closes the screen. Requests use the base class's pageIndex,
 * and the presenter's answer comes back through onSuccess or onError, which hand the records to
 * the base class's setListData.
 */
package com.galbevex.swy.ui.publish;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.entity.UtilBean;
import com.galbevex.swy.mvp.bean.PlaceBean;
import com.galbevex.swy.mvp.bean.PlaceBeans;
import com.galbevex.swy.ui.place.adapter.PlaceListAdapter;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class StoreActivity extends BaseActivity<PublishContract.PublishView, PublishPresenter>
        implements PublishContract.PublishView {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    private PlaceListAdapter adapter;
    /**
     * Each response replaces the whole list with its records; the adapter is built on this list
     * while it is still empty.
     */
    private List<PlaceBean> places = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void setLoadParams(Object... params) {
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // isRefresh is not read here; which page to fetch depends only on the base class's
        // pageIndex.
        presenter.loadPlaces(context, pageIndex);
    }

    @Override
    protected void initListener() {
        // The cast picks the position-only listener type for the lambda.
        adapter.setOnItemClickListener((BaseListAdapter.OnItemClickListener) position -> {
            PlaceBean bean = adapter.getData().get(position);
            // Unlike PublishAddressActivity, which passes 2 and null, this passes 1 and the store
            // id, so the event carries the store's identity.
            UtilBean utilBean = new UtilBean(1, bean.storeId, bean.storeName);
            RxBus.get().post("43", utilBean);
            finish();
        });
    }

    @Override
    protected void onReload() {
        // Shows the loading state, then requests the current page again; initData also starts its
        // first load through this method.
        showLoading();
        presenter.loadPlaces(context, pageIndex);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        initRefreshAndList(refreshlayout, recyclerview);
        customhead.setLeftClickListener(v -> finish());
        adapter = new PlaceListAdapter(places);
        recyclerview.setAdapter(adapter);
        onReload();
    }

    @Override
    protected PublishPresenter createPresenter() {
        return new PublishPresenter();
    }

    @Override
    public <T> void onSuccess(T t, int tag) {
        // The cast is unchecked, so any result that is not a PlaceBeans throws ClassCastException,
        // and tag is ignored. A null bean skips the list update, but the empty check still runs.
        PlaceBeans bean = (PlaceBeans) t;
        if (bean != null) {
            places = bean.records;
            setListData(places);
        }
        showEmptyIfNoData(adapter.getData());
    }

    @Override
    public void onError(ThdException e, int tag) {
        // On failure, the error state shows only when the list has no rows, and the server's
        // message is shown as a toast.
        setListData(Boolean.TRUE);
        showErrorIfNoData(adapter.getData());
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void onError(ThdException e) {

    }
}
