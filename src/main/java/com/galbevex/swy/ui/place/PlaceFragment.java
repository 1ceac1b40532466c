/*
 * Lists places in a pull-to-refresh RecyclerView and reloads the list when three event-bus tags
 * arrive: a city number, a CityBean or a search keyword. Every load goes through
 * PlacePresenter.loadPlaces, and the answer returns as onSuccess or onError with type 0, which
 * replaces the list data and switches between the list, empty and error states. cityNo and
 * searchParams hold the current filter so that paging keeps it. Each event resets the page to 1
 * and clears the filter it does not set.
 */
package com.galbevex.swy.ui.place;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.mvp.bean.CityBean;
import com.galbevex.swy.mvp.bean.PlaceBean;
import com.galbevex.swy.mvp.bean.PlaceBeans;
import com.galbevex.swy.ui.message.MessageListActivity;
import com.galbevex.swy.ui.place.adapter.PlaceListAdapter;
import com.galbevex.swy.ui.place.detail.PlaceDetailActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.rong.RongManager;

import java.util.ArrayList;
import java.util.List;

public class PlaceFragment extends BaseMvpFragment<PlaceContract.View2, PlacePresenter>
        implements PlaceContract.View2 {

    @BindView(R.id.customhead) CustomHeadLayout customhead;
    @BindView(R.id.refreshlayout) SmartRefreshLayout refreshlayout;
    @BindView(R.id.recyclerview) RecyclerView recyclerview;

    /**
     * longitude and latitude start empty and are sent as they are with every request in this
     * class.
     */
    private String longitude = "";
    private String latitude = "";
    private String cityNo = "";
    private String searchParams;
    private PlaceListAdapter adapter;
    /**
     * Backing list given to the adapter. onSuccess reassigns this field to each response's
     * records.
     */
    private List<PlaceBean> places = new ArrayList<>();

    /**
     * Updates the unread message badge on the header and reapplies the status bar style. Called
     * when the fragment is shown again, or when it resumes while visible.
     */
    private void refreshUnreadBadge() {
        RongManager.updateUnreadBadge(customhead);
        StatusBarUtils.setStatusBar(getActivity());
    }

    @Override
    protected void setLoadSirOptions(Object... options) {
        // The passed options are not used. The loading states are always attached to the refresh
        // layout.
        super.setLoadSirOptions(true, R.id.refreshlayout);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // On refresh, both filters are cleared first, so the request carries an empty city and
        // keyword. Otherwise the stored city and keyword are kept.
        if(isRefresh){
            cityNo = "";
            searchParams = "";
            presenter.loadPlaces(context, searchParams, longitude, latitude,cityNo,pageNum,"");
        }else {
            presenter.loadPlaces(context, cityNo, longitude, latitude,searchParams,pageNum,"");
        }
    }

    /**
     * Resets to page 1 and filters by the given city only. The city is stored so that later
     * pages keep it.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("14")})
    public void cityNo(String cityNo){
        showLoading();
        pageNum = 1;
        this.cityNo = cityNo;
        searchParams = "";
        presenter.loadPlaces(context, cityNo, longitude, latitude,"",pageNum,"");
    }

    @Override
    protected void initData2() {
        recyclerview.setAdapter(adapter);
        // The first load always starts at page 1, using the city and keyword that onBundleReady
        // copied from CommonUtils.
        pageNum = 1;
        presenter.loadPlaces(context, cityNo, longitude, latitude,searchParams,pageNum,"");
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("7")})
    public void getCity(CityBean cityBean){
        showLoading();
        pageNum = 1;
        // areaNo becomes the city filter. The literal 1 below equals the pageNum that was just
        // reset.
        cityNo = cityBean.areaNo;
        searchParams = "";
        presenter.loadPlaces(context, cityNo, longitude, latitude,"",1,"");
    }

    @Override
    protected void onViewInit() {
        customhead.setRightClickListener1(v -> CommonUtils.startActivityIfLogin(context,MessageListActivity.class));

        adapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(context, PlaceDetailActivity.class);
            intent.putExtra("storeNo",adapter.getData().get(position).storeNo);
            // storeId is turned into a String before it goes into the intent, while storeNo is
            // passed as it is.
            intent.putExtra("storeId",""+adapter.getData().get(position).storeId);

            startActivity(intent);
        });
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("13")})
    public void keyword(String text){
        showLoading();
        pageNum = 1;
        // A keyword search drops the stored city, so the request carries an empty city number.
        cityNo = "";
        searchParams = text;
        presenter.loadPlaces(context, "", longitude, latitude,text,pageNum,"");
    }

    @Override
    protected void onRetry() {
        showLoading();
        // Retry discards both filters and reloads page 1 with no filter.
        pageNum = 1;
        cityNo = "";
        searchParams = "";
        presenter.loadPlaces(context, "", longitude, latitude,"",pageNum,"");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshUnreadBadge();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs while the fragment is hidden, so the badge is refreshed only when it
        // is visible.
        if (isVisible()) {
            refreshUnreadBadge();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_place;
    }

    @Override
    protected PlacePresenter createPresenter() {
        return new PlacePresenter();
    }

    @Override
    protected void onBundleReady(Bundle arguments) {
        // The filters start from the values held in CommonUtils. The adapter is created here, and
        // onViewInit and initData2 both use it, so this must run before them.
        cityNo = CommonUtils.cityNo;
        searchParams = CommonUtils.searchKeyword;
        setupRefreshLayout(refreshlayout,recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // A zero change duration stops rows from cross-fading when the data is replaced.
        recyclerview.getItemAnimator().setChangeDuration(0);
        adapter = new PlaceListAdapter(places);
        showLoading();
    }

    @Override
    public <T> void onSuccess(T data, int type) {
        // Only the place list (type 0) is handled here, but every type still stops the refresh
        // animation below.
        if(type == 0){
            PlaceBeans bean = (PlaceBeans) data;
            places = bean.records;
            handleResult(places);
            showListOrEmpty(adapter.getData());
        }
        CommonUtils.finishRefresh(refreshlayout);
    }

    @Override
    public void onError(ThdException e, int type) {
        if(type == 0){
            // On a failed list load, the adapter's current data decides between the list and the
            // error state, and the server's message is shown as a toast.
            handleResult(true);
            showListOrError(adapter.getData());
            ToastUtil.showShortSafe(e.message);
        }
    }

    @Override
    public void onError(ThdException e) {

    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}
