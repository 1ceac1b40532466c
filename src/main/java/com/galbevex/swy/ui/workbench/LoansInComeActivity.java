/*
 * Shows a paged list of income records grouped by month, with pull-to-refresh and load-more.
 * initData creates MonthBillsAdapter with an empty list and sends the first request. Each page
 * comes back to onSuccess, which matches page records to month groups by comparing month strings.
 * On the first page the groups are handed to setListData. On later pages, records are merged into
 * groups already shown and new groups are appended. pageIndex and pageSize are read from the base
 * class.
 */
package com.galbevex.swy.ui.workbench;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.LoansInComeBean;
import com.galbevex.swy.ui.workbench.adapter.MonthBillsAdapter;
import com.galbevex.swy.ui.workbench.contract.AgentListContract;
import com.galbevex.swy.ui.workbench.presenter.HomePresenter;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.loadsir.EmptyCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoansInComeActivity extends BaseActivity<AgentListContract.View2, HomePresenter> implements AgentListContract.View2 {

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private int pageIndex4;


    private MonthBillsAdapter adapter;

    /**
     * Never assigned in this class, so the adapter always receives the int default 0.
     */
    private int viewType;

    /**
     * The null check lets a late response or error finish without a crash once the bound field is
     * no longer set.
     */
    private void finishRefresh() {
        if (refreshlayout != null) {
            // A delay of 0 closes the refresh header at once; load-more is also closed, whichever
            // of the two was active.
            refreshlayout.finishRefresh(0);
            refreshlayout.finishLoadMore();
        }
    }


    private String timeType;
    private String startDate;
    private String endDate;
    private String keyword;

    /**
     * Page position and size come from the base class fields. The "type" value is fixed at 4 for
     * every request from this screen.
     */
    protected void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", UserManager.getUserId());
        params.put("current", pageIndex);
        params.put("size", pageSize);
        params.put("type", 4);
        presenter.loadLoansIncome(context, params);
    }

    @Override
    protected void setLoadParams(Object... objects) {
        // Registers the refresh layout id with the base class along with the loading flag.
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void loadData(boolean showLoading) {
        // Clearing the adapter on a loading reload makes the next response take the first-page
        // branch of onSuccess. The null check covers calls made before initData creates the
        // adapter.
        if (showLoading) {
            if (null != adapter)
                adapter.getData().clear();
        }
        requestData();
    }

    @Override
    public <T> void onSuccess(T t) {
        if (t instanceof LoansInComeBean) {
            LoansInComeBean loansInComeBean = (LoansInComeBean) t;
            // adapter is created in initData before the first request. A non-empty list means a
            // later page: its records are added to the month groups already shown, and the page's
            // month groups not shown yet are appended with their matching records.
            if (adapter.getData().size() > 0) {
                // Records in the page are grouped onto existing months by equal month strings. For
                // example, if groups A and B are shown and the page has records for B and C, B
                // gains its records here and C is handled below.
                for (LoansInComeBean.MonthBillsBean monthBillsBean : adapter.getData()) {
                    if (loansInComeBean.getPage() != null) {
                        // An empty records list turns load-more off; this happens inside the loop,
                        // once for each shown group.
                        if (!ValidateUtils.isEmptyValue(loansInComeBean.getPage().getRecords())) {
                            List<LoansInComeBean.PageBean.RecordsBean> beans = new ArrayList<>();
                            for (LoansInComeBean.PageBean.RecordsBean recordsBean : loansInComeBean.getPage().getRecords()) {
                                if (monthBillsBean.month.equals(recordsBean.getMonth())) {
                                    beans.add(recordsBean);
                                }
                            }
                            monthBillsBean.records.addAll(beans);
                        } else
                            refreshlayout.setEnableLoadMore(false);
                    }
                }
                // Month groups from the page that are not on screen yet get their own records from
                // this page and are appended.
                if (loansInComeBean.monthBills != null && loansInComeBean.getPage() != null
                        && !ValidateUtils.isEmptyValue(loansInComeBean.getPage().getRecords())) {
                    List<LoansInComeBean.MonthBillsBean> added = new ArrayList<>();
                    for (LoansInComeBean.MonthBillsBean pageMonth : loansInComeBean.monthBills) {
                        boolean shown = false;
                        // A page month counts as shown if any existing group has the same month
                        // string.
                        for (LoansInComeBean.MonthBillsBean monthBillsBean : adapter.getData()) {
                            if (monthBillsBean.month.equals(pageMonth.month)) {
                                shown = true;
                            }
                        }
                        if (!shown) {
                            List<LoansInComeBean.PageBean.RecordsBean> beans = new ArrayList<>();
                            for (LoansInComeBean.PageBean.RecordsBean recordsBean : loansInComeBean.getPage().getRecords()) {
                                if (pageMonth.month.equals(recordsBean.getMonth())) {
                                    beans.add(recordsBean);
                                }
                            }
                            pageMonth.records = beans;
                            added.add(pageMonth);
                        }
                    }
                    // New groups are added after both scans. Adding them inside the loop over
                    // adapter.getData() would change the list being iterated, and adding them
                    // before the first loop would give their records twice.
                    adapter.getData().addAll(added);
                }
                adapter.notifyDataSetChanged();
            } else {
                // First page: each month group gets the page records whose month matches. If the
                // page or its records are missing, the groups keep whatever records they arrived
                // with.
                if (loansInComeBean.monthBills != null) {
                    for (LoansInComeBean.MonthBillsBean monthBillsBean : loansInComeBean.monthBills) {
                        if (loansInComeBean.getPage() != null) {
                            if (!ValidateUtils.isEmptyValue(loansInComeBean.getPage().getRecords())) {
                                List<LoansInComeBean.PageBean.RecordsBean> beans = new ArrayList<>();
                                for (LoansInComeBean.PageBean.RecordsBean recordsBean : loansInComeBean.getPage().getRecords()) {
                                    if (monthBillsBean.month.equals(recordsBean.getMonth())) {
                                        beans.add(recordsBean);
                                    }
                                }
                                monthBillsBean.records = beans;
                            }
                        }
                    }
                    setListData(loansInComeBean.monthBills);
                }
            }
        }
        // Runs for every response, so an empty first page shows the empty state.
        showCallbackIfNoData(adapter.getData(), EmptyCallback.class);
        finishRefresh();
    }

    /**
     * Shows the loading state and repeats the request with the current page fields; the page
     * position is not reset here.
     */
    @Override
    protected void onReload() {
        showLoading();
        requestData();
    }

    @Override
    protected void initData(Bundle bundle) {
        StatusBarUtils.setStatusBar(this);

        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        customhead.setLeftClickListener((v) -> finish());
        initRefreshAndList(refreshlayout, recyclerView);
        // onSuccess reads adapter.getData() without a null check, so the adapter must exist before
        // the first request below is sent.
        adapter = new MonthBillsAdapter(context, new ArrayList<>(), viewType);
        recyclerView.setAdapter(adapter);
        requestData();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void onError(ThdException t) {
        // The error view replaces the list only when nothing is shown yet; otherwise the loaded
        // records stay and only the toast appears.
        showErrorIfNoData(adapter.getData());

        ToastUtil.showShortSafe(t.message);
        finishRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loans_income;
    }

    @Override
    public <T> void onResult(T t, int resultCode) {

    }
}
