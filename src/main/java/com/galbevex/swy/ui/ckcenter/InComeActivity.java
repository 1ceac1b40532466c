/*
 * Lists one income type's trade records grouped by month, with pull-to-refresh and paging. The
 * caller passes "type" and "title" extras: type goes into each request and, as an int, to
 * WalletMonthBillAdapter. loadPage sends the current page to the presenter. onDataLoaded (flag 6)
 * splits the page's records among the month entries from monthBills, either starting the list or
 * merging into months already shown.
 */
package com.galbevex.swy.ui.ckcenter;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.TradeRecordPageBean;
import com.galbevex.swy.mvp.bean.WalletBean;
import com.galbevex.swy.ui.wallet.adapter.WalletMonthBillAdapter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InComeActivity extends BaseActivity<CkCenterContract.CkCenterView, CkCenterPresenter> implements CkCenterContract.CkCenterView {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    private List<WalletBean> walletList;
    private WalletMonthBillAdapter adapter;

    /**
     * Ignores its arguments and always passes true with the refresh layout id to the base class.
     */
    @Override
    protected void setLoadParams(Object... params) {
        super.setLoadParams(true, R.id.refreshlayout);
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData(boolean isFromRefresh) {
        // A refresh empties the adapter's list, so its result goes through the first-page branch
        // of onDataLoaded instead of merging.
        if (isFromRefresh) {
            if (adapter != null) {
                adapter.getData().clear();
            }
        }
        loadPage();
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v -> finish());
    }

    @Override
    protected void onReload() {
        showLoading();
        loadPage();
    }

    /**
     * pageIndex comes from the base class and the page size from CommonUtils; type is the caller's
     * extra, such as "3" or "4".
     */
    private void loadPage() {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("appUserId", UserManager.getUserId());
        requestParams.put("current", pageIndex);
        requestParams.put("size", CommonUtils.pageSize);
        requestParams.put("type", getIntent().getStringExtra("type"));

        presenter.loadTradeRecords(context, requestParams);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setText(getIntent().getStringExtra("title"));

        initRefreshAndList(refreshlayout, recyclerView);

        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The type extra must parse as an integer; Integer.valueOf throws on a missing or
        // non-numeric value.
        adapter = new WalletMonthBillAdapter(context, new ArrayList<>(), Integer.valueOf(getIntent().getStringExtra("type")));
        recyclerView.setAdapter(adapter);
        showLoading();
        loadPage();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_income;
    }

    @Override
    protected CkCenterPresenter createPresenter() {
        return new CkCenterPresenter();
    }

    @Override
    public <T> void onDataLoaded(T data, int flag) {
        if (flag == 6) {
            TradeRecordPageBean tradeRecordPageBean = (TradeRecordPageBean) data;
            if (tradeRecordPageBean != null) {

                // The adapter already has months, so this is a later page. Its records are
                // appended to months already listed; months new in this page are added after them.
                if (adapter.getData().size() > 0) {

                    // Example: the list shows month A, and the page brings records for A and B
                    // with monthBills [A, B]. A's entry gains the new A records here, and B is
                    // added below as a new entry holding only the B records.
                    for (TradeRecordPageBean.MonthBillsBean billsBean : adapter.getData()) {
                        if (tradeRecordPageBean.page != null) {
                            if (!ValidateUtils.isEmptyValue(tradeRecordPageBean.page.records)) {
                                List<TradeRecordPageBean.PageBean.RecordsBean> list = new ArrayList<>();
                                for (TradeRecordPageBean.PageBean.RecordsBean recordsBean : tradeRecordPageBean.page.records) {
                                    if (billsBean.month.equals(recordsBean.month)) {
                                        list.add(recordsBean);
                                    }
                                }
                                billsBean.records.addAll(list);
                            } else {
                                // A page with no records turns off load-more; this runs once for
                                // each listed month, to the same effect.
                                refreshlayout.setEnableLoadMore(false);
                            }
                        }
                    }
                    // Months already listed are skipped here because their records were appended
                    // above; a new month with no records in this page is dropped.
                    if (tradeRecordPageBean.monthBills != null && tradeRecordPageBean.page != null
                            && !ValidateUtils.isEmptyValue(tradeRecordPageBean.page.records)) {
                        List<TradeRecordPageBean.MonthBillsBean> newMonths = new ArrayList<>();
                        for (TradeRecordPageBean.MonthBillsBean newBills : tradeRecordPageBean.monthBills) {
                            boolean listed = false;
                            for (TradeRecordPageBean.MonthBillsBean billsBean : adapter.getData()) {
                                if (billsBean.month.equals(newBills.month)) {
                                    listed = true;
                                    break;
                                }
                            }
                            if (!listed) {
                                List<TradeRecordPageBean.PageBean.RecordsBean> list = new ArrayList<>();
                                for (TradeRecordPageBean.PageBean.RecordsBean recordsBean : tradeRecordPageBean.page.records) {
                                    if (newBills.month.equals(recordsBean.month)) {
                                        list.add(recordsBean);
                                    }
                                }
                                if (!list.isEmpty()) {
                                    newBills.records = list;
                                    newMonths.add(newBills);
                                }
                            }
                        }
                        adapter.getData().addAll(newMonths);
                    }
                    // The whole list is redrawn because existing entries changed in place.
                    adapter.notifyDataSetChanged();
                } else {
                    // First page or after a refresh: each month's records are replaced by the
                    // records of this page whose month string matches.
                    if (tradeRecordPageBean.monthBills != null) {
                        for (TradeRecordPageBean.MonthBillsBean billsBean : tradeRecordPageBean.monthBills) {
                            if (tradeRecordPageBean.page != null) {
                                if (!ValidateUtils.isEmptyValue(tradeRecordPageBean.page.records)) {
                                    List<TradeRecordPageBean.PageBean.RecordsBean> list = new ArrayList<>();
                                    for (TradeRecordPageBean.PageBean.RecordsBean recordsBean : tradeRecordPageBean.page.records) {
                                        if (billsBean.month.equals(recordsBean.month)) {
                                            list.add(recordsBean);
                                        }
                                    }
                                    billsBean.records = list;
                                } else {
                                    refreshlayout.setEnableLoadMore(false);
                                }
                            }
                        }
                        // monthBills becomes the list data even when page is null, which leaves
                        // each month's records as received.
                        setListData(tradeRecordPageBean.monthBills);
                    }
                }
            }
            // Runs even when the bean is null, so an empty result shows the empty state and the
            // refresh always stops.
            showEmptyIfNoData(adapter.getData());
            CommonUtils.finishRefresh(refreshlayout);
        }
    }

    @Override
    public void onLoadError(ThdException e, int flag) {
        // Stops the refresh, shows the error state only when nothing is listed, then shows the
        // message as a toast.
        CommonUtils.finishRefresh(refreshlayout);
        showErrorIfNoData(adapter.getData());
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void onError(ThdException e) {

    }
}
