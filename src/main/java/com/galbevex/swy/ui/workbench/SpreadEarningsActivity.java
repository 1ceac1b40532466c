/*
 * Shows a paged list of bill records grouped by month, under a header that shows a balance amount.
 * initData sets the title and builds the list and its header, then starts two separate presenter
 * requests: the first page of records and the balance. Each page comes back to onBillPageLoaded.
 * The first page replaces the list, and later pages are merged into month groups. The balance
 * arrives in onResult as a Double. pageIndex and pageSize are inherited fields. loadData's
 * needRefresh flag clears the shown months, so the next page is treated as a first page.
 */
package com.galbevex.swy.ui.workbench;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.BillRecordPageBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.workbench.adapter.MonthBillAdapter;
import com.galbevex.swy.ui.workbench.contract.WalletContract;
import com.galbevex.swy.ui.workbench.presenter.DashboardPresenter;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.loadsir.EmptyCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpreadEarningsActivity extends BaseActivity<WalletContract.View2, DashboardPresenter> implements WalletContract.View2 {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.collectplace_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Items are MonthBillsBean groups. Each group carries its own records list, which
     * onBillPageLoaded fills from the page's flat record list.
     */
    private MonthBillAdapter adapter;

    /**
     * Kept so onResult can find the amount TextView inside the header later. It is null until
     * initRecyclerView has run.
     */
    private View headerView;

    /**
     * The view binding's unbind sets refreshLayout to null, so a network callback that arrives
     * after unbind would throw without this check. Both the refresh and load-more states are ended
     * because the call may follow either one.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(0);
            refreshLayout.finishLoadMore();
        }
    }

    private void initRecyclerView() {
        initRefreshAndList(refreshLayout, recyclerView);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);

        // The adapter starts with an empty list, so the first loaded page takes the replacing
        // branch of onBillPageLoaded.
        adapter = new MonthBillAdapter(context, new ArrayList<>(), 3);
        // The header is inflated with no parent and added before the adapter is attached, so it
        // sits above every month group.
        headerView = LayoutInflater.from(context).inflate(R.layout.spread_earning_header, null);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the page query from the current user and the inherited pageIndex and pageSize. The
     * reply arrives in onBillPageLoaded on success or in onError on failure.
     */
    private void loadSpreadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.getUserId());
        map.put("current", pageIndex);
        map.put("size", pageSize);
        map.put("pages", pageSize);
        presenter.loadBillPage(context, map);
    }

    @Override
    protected void setLoadParams(Object... objects) {
        // Ignores the arguments it is given and always passes true and the refresh layout's id to
        // the base class.
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void loadData(boolean needRefresh) {
        // Clearing the shown months on refresh makes the next result take the first-page branch of
        // onBillPageLoaded, so the list is replaced instead of merged into the stale groups.
        if (needRefresh)
            if (adapter != null) {
                adapter.getData().clear();
            }
        loadSpreadData();
    }

    @Override
    protected void requestData() {
        // The loading view shows only for the request made here. Refresh and load-more go through
        // loadData without it.
        showLoading();
        loadSpreadData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(view -> {
            finish();
        });
        customhead.setText("价差收益");
        initRecyclerView();
        requestData();
        // Runs alongside the page request, so the balance and the page can come back in either
        // order.
        presenter.loadPointBalance(context, UserManager.getUserId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade_record;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected DashboardPresenter createPresenter() {
        return new DashboardPresenter();
    }

    /**
     * Example: the list shows month A, and a later page brings records for months A and B, with
     * monthBills listing A and B. The A records are appended to the existing A group, and B is
     * added at the end holding only its B records. When the page has no records, load-more is
     * turned off and no month is added. A null bean skips straight to the empty-state check.
     */
    @Override
    public void onBillPageLoaded(BillRecordPageBean bean) {
        if (bean != null) {
            // A non-empty list means this is a later page. Records are appended to months
            // already shown, and the page's months not shown yet are appended with their
            // matching records.
            if (adapter.getData().size() > 0) {
                // 将分页记录按月份归入已有的月账单
                for (BillRecordPageBean.MonthBillsBean old : adapter.getData()) {
                    // A page with no records is taken as the end of the data. This check repeats
                    // for each shown month, but it only turns load-more off.
                    if (bean.page != null) {
                        if (ValidateUtils.isEmptyValue(bean.page.records)) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            List<BillRecordPageBean.PageBean.RecordsBean> data = new ArrayList<>();
                            for (BillRecordPageBean.PageBean.RecordsBean record : bean.page.records) {
                                if (old.month.equals(record.month)) {
                                    data.add(record);
                                }
                            }
                            // The matching records are appended after those already in the group,
                            // so records keep the order of the pages they arrived in.
                            old.records.addAll(data);
                        }
                    }
                }
                // New months are added only when this page brought records. Otherwise they would
                // be shown with empty groups.
                if (bean.monthBills != null && bean.page != null && !ValidateUtils.isEmptyValue(bean.page.records)) {
                    List<BillRecordPageBean.MonthBillsBean> added = new ArrayList<>();
                    for (BillRecordPageBean.MonthBillsBean month : bean.monthBills) {
                        boolean shown = false;
                        // Matches by month value alone. A month already on screen is never added a
                        // second time, even if the server lists it again.
                        for (BillRecordPageBean.MonthBillsBean old : adapter.getData()) {
                            if (old.month.equals(month.month)) {
                                shown = true;
                            }
                        }
                        if (!shown) {
                            List<BillRecordPageBean.PageBean.RecordsBean> data = new ArrayList<>();
                            for (BillRecordPageBean.PageBean.RecordsBean record : bean.page.records) {
                                if (month.month.equals(record.month)) {
                                    data.add(record);
                                }
                            }
                            month.records = data;
                            added.add(month);
                        }
                    }
                    // New months go after the shown ones, in the order the server listed them.
                    adapter.getData().addAll(added);
                }
                // A full redraw is used because both the contents of existing groups and the
                // number of groups can change.
                adapter.notifyDataSetChanged();
            } else {
                // For a first page, each month keeps only the page records with an equal month. A
                // month with no match gets an empty list. If the page has no records, months keep
                // whatever records they arrived with.
                if (bean.monthBills != null) {
                    for (BillRecordPageBean.MonthBillsBean month : bean.monthBills) {
                        if (bean.page != null && !ValidateUtils.isEmptyValue(bean.page.records)) {
                            List<BillRecordPageBean.PageBean.RecordsBean> data = new ArrayList<>();
                            for (BillRecordPageBean.PageBean.RecordsBean record : bean.page.records) {
                                if (month.month.equals(record.month)) {
                                    data.add(record);
                                }
                            }
                            month.records = data;
                        }
                    }
                    setListData(bean.monthBills);
                }
            }
        }
        // The empty view appears whenever the list is still empty after this call, including when
        // the bean was null.
        showCallbackIfNoData(adapter.getData(), EmptyCallback.class);
        finishRefresh();
    }

    @Override
    public void onUserLoaded(UserBean bean) {

    }

    @Override
    public <T> void onResult(T result, int code) {
        // Only a Double result is handled; the code argument is not used. The value is shown with
        // two decimals, and only positive values get a plus sign: 12.5 shows as +12.50, 0 as 0.00,
        // and -3 as -3.00.
        if (result instanceof Double) {
            Double v = (Double) result;
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            if (v > 0) {
                ((TextView) headerView.findViewById(R.id.spread_earning_head_money)).setText("+" + decimalFormat.format(result));
            } else {
                ((TextView) headerView.findViewById(R.id.spread_earning_head_money)).setText(decimalFormat.format(result));
            }
        }
    }

    @Override
    public void onError(ThdException e) {
        // The error view replaces the list only when nothing is shown. Otherwise the loaded months
        // stay and just the message is toasted.
        showErrorIfNoData(adapter.getData());
        ToastUtil.showShortSafe(e.message);
        finishRefresh();
    }

}
