/*
 * Lets the user pick an address: it first asks LocationUtil for the device position, then runs
 * paged AMap POI searches around that point, while typing in the search box swaps the list for
 * AMap input tips. poiList builds up the city entry plus every page of POI results, and searchTips
 * holds the latest tips. The click handler reads from searchTips when it has entries and from
 * poiList otherwise. A tap wraps the chosen title in a UtilBean, posts it on RxBus under tag "43"
 * and closes the screen. The fields query and pageNum are shared between searchPoi and
 * onPoiSearched to page through results.
 */
package com.galbevex.swy.ui.publish;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.adapter.LoadMoreScrollListener;
import com.galbevex.swy.entity.UtilBean;
import com.galbevex.swy.mvp.bean.PoiBean;
import com.galbevex.swy.ui.publish.adapter.PublishAddressAdapter;
import com.galbevex.swy.utils.LocationUtil;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.ClearEditText;
import com.galbevex.swy.view.CustomHeadLayout;

import java.util.ArrayList;
import java.util.List;

public class PublishAddressActivity extends BaseActivity implements LocationUtil.LocationCallback,
        PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.address_search)
    ClearEditText et_search;
    private PublishAddressAdapter adapter;
    /**
     * Next POI page to request: it starts at 1, goes back to 1 for a new keyword, and goes up by
     * one after each result for the current query.
     */
    private int pageNum = 1;
    private AMapLocation location;
    /**
     * Rows shown when no tips are active: the city first, then POI results in the order the pages
     * arrive.
     */
    private List<PoiBean> poiList;
    private PoiSearch.Query query;
    private String keyword;
    /**
     * Null until the first successful tips response, so each use checks for null first.
     */
    private List<PoiBean> searchTips;
    private UtilBean selectedBean;

    @Override
    protected int getLayoutId() {
        return R.layout.publish_address_activity;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initListener() {
        // Each non-empty edit starts a new asynchronous tips request with no city given (null
        // second argument); keyword is assigned inside the condition, so it holds the latest text
        // even when empty.
        et_search.setTextChangedListener(s -> {
            if (!TextUtils.isEmpty(keyword = s.toString())) {
                InputtipsQuery inputquery = new InputtipsQuery(keyword, null);
                Inputtips inputTips = new Inputtips(PublishAddressActivity.this, inputquery);
                inputTips.setInputtipsListener(this);
                inputTips.requestInputtipsAsyn();
            } else {
                if (searchTips != null)
                    searchTips.clear();
                adapter.setNewData(poiList);
            }

        });
        // position indexes whichever list is on screen. For example, with three tips shown,
        // tapping row 1 takes searchTips.get(1).title. Only the title is kept, and the UtilBean
        // gets 2 and null as its first two arguments.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (ValidateUtils.isEmptyValue(searchTips)) {
                selectedBean = new UtilBean(2, null, poiList.get(position).title);
            } else {
                // Tips are cleared whenever poiList is put back on screen.
                selectedBean = new UtilBean(2, null, searchTips.get(position).title);
            }
            // Posting happens before finish, so the result is delivered while this screen is still
            // open.
            RxBus.get().post("43", selectedBean);
            finish();
        });
        // At the end of the list, the search reruns with the trimmed box text. If that text
        // differs from the last query's string, paging starts again: last query "cafe" at page 3
        // and text now "bar" gives pageNum 1.
        recyclerview.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            protected void onLoadMore() {
                String text = et_search.getText().toString().trim();
                if (query == null || !text.equals(query.getQueryString())) {
                    pageNum = 1;
                }
                keyword = text;
                searchPoi();
            }
        });
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Only a successful, non-empty tip list replaces the display; failed or empty responses
        // leave the current rows as they are.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && !ValidateUtils.isEmptyValue(tipList)) {// 正确返回
            searchTips = new ArrayList<>();
            for (Tip tip : tipList) {
                // District and address are joined with no separator between them.
                searchTips.add(new PoiBean(tip.getName(), tip.getDistrict() + tip.getAddress()));
            }
            adapter.setNewData(searchTips);
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());
        adapter = new PublishAddressAdapter();
        recyclerview.setAdapter(adapter);
        // poiList must exist before onResult adds the city row to it.
        poiList = new ArrayList<>();
        // The POI search waits for the location callback; searchPoi starts nothing while
        // location is null.
        LocationUtil.getInstance().requestLocation(context, this);
        showLoading();
    }

    @Override
    public void onResult(AMapLocation location) {
        if (location.getErrorCode() == 0) {
            this.location = location;
            poiList.add(new PoiBean(location.getCity()));

            pageNum = 1;
            keyword = et_search.getText().toString().trim();
            searchPoi();
        } else {
            // If location fails, no search is started; the error state shows only when the adapter
            // has no data.
            showErrorIfNoData(adapter.getData());
        }
    }

    /**
     * Every call builds a new Query object: 20 items per page, empty type and city. That new
     * object is what lets onPoiSearched tell stale results apart. query is updated even without a
     * location, so onLoadMore still compares against the latest text.
     */
    private void searchPoi() {
        query = new PoiSearch.Query(keyword, "", "");
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(pageNum);//设置查询页码
        if (location != null) {
            LatLonPoint center = new LatLonPoint(location.getLatitude(), location.getLongitude());
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // Limits results to a 50,000 m radius around the device, with distance sorting
            // enabled.
            poiSearch.setBound(new PoiSearch.SearchBound(center, 50000, true));
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    protected void setLoadParams(Object... params) {
        super.setLoadParams(true, R.id.recyclerview);
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {
                // query is replaced on every searchPoi call, so results for an older query are
                // dropped and pageNum advances only for the current one.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    pageNum++;
                    List<PoiItem> poiItems = result.getPois();// 取得poiitem数据
                    if (!ValidateUtils.isEmptyValue(poiItems)) {
                        for (PoiItem item : poiItems) {
                            poiList.add(new PoiBean(item.getTitle(), item.getSnippet()));
                        }
                        if (searchTips != null)
                            searchTips.clear();
                        adapter.setNewData(poiList);
                    }
                    showEmptyIfNoData(adapter.getData());
                }
            } else {
                showEmptyIfNoData(adapter.getData());
            }
        } else {
            showErrorIfNoData(adapter.getData());
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
