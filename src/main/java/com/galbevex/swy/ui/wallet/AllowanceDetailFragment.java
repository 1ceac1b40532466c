/*
 * Shows a paged list of allowance records grouped by year, for the type passed to newInstance.
 * onBundleReady reads that type, builds an AllowanceMonthAdapter and asks AllowancePresenter for
 * page 1, and the presenter answers through showResult with type 1 or through onError. pageNum is
 * a base-class field that is passed unchanged with index on every request. loadData and onRetry
 * both lead to loadRecords, and loadData clears the shown groups first when refreshing. showResult
 * builds the list from scratch when the adapter is empty, and otherwise merges the reply into it
 * as a later page.
 */
package com.galbevex.swy.ui.wallet;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.mvp.bean.AllowanceRecordPageBean;
import com.galbevex.swy.mvp.bean.TradeRecordPageBean;
import com.galbevex.swy.mvp.bean.UserAllowanceDetailBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.wallet.adapter.AllowanceMonthAdapter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.wheel.loadsir.Empty1Callback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class AllowanceDetailFragment extends BaseMvpFragment<WalletContract.WalletContractView, AllowancePresenter> implements WalletContract.WalletContractView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * The record type sent with every request. onBundleReady sets it from the "index" argument,
     * and it is 0 when that argument is absent.
     */
    private int index;

    private AllowanceMonthAdapter adapter;

    /**
     * Stores type under the key "index", the same key onBundleReady reads back, so the value is
     * kept in the fragment's arguments when the fragment is re-created.
     */
    public static AllowanceDetailFragment newInstance(int type) {
        AllowanceDetailFragment fragment = new AllowanceDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_allowance_detail;
    }

    @Override
    protected void initData2() {

    }

    /**
     * pageNum is not changed here, so the caller must set the page before calling.
     */
    private void loadRecords() {
        presenter.loadAllowanceRecords(context, pageNum, index);
    }

    private void resetPaging() {
        pageNum = 1;
    }

    @Override
    protected void loadData(boolean isRef) {
        // A refresh empties the shown groups, so the reply takes showResult's first-page branch.
        // The null check covers a call made before onBundleReady has created the adapter.
        if (isRef && adapter != null) adapter.getData().clear();
        loadRecords();
    }

    @Override
    protected void onRetry() {
        // Resets to page 1 but keeps the shown groups, so if any are still listed the reply goes
        // through showResult's merge branch.
        super.onRetry();
        resetPaging();
        loadRecords();
    }

    @Override
    protected AllowancePresenter createPresenter() {
        return new AllowancePresenter();
    }

    @Override
    protected void setLoadSirOptions(Object... args) {
        // Any arguments given are ignored, and the base always receives true and the refresh
        // layout's id.
        super.setLoadSirOptions(true, R.id.refreshlayout);
    }

    @Override
    protected void onBundleReady(Bundle savedBundle) {
        super.onBundleReady(savedBundle);

        // This must be set before loadRecords below, because the value is sent with the request.
        index = getArguments().getInt("index", 0);

        setupRefreshLayout(refreshlayout, recyclerView);
        adapter = new AllowanceMonthAdapter(context, new ArrayList<>());
        // With focus off and a fixed size set, the list does not take focus and does not change
        // its own size when the adapter's content changes.
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Page 1 is requested for the first load, whatever pageNum held before.
        resetPaging();
        loadRecords();
    }

    @Override
    public void showUserInfo(UserBean userBean) {

    }

    @Override
    public void showTradeRecords(TradeRecordPageBean data) {

    }

    @Override
    public <T> void showResult(T data, int type) {
        switch (type) {
            case 1:
                AllowanceRecordPageBean recordPageBean = (AllowanceRecordPageBean) data;
                if (recordPageBean != null) {
                    // When groups already exist this is a later page. Each record is appended to
                    // the existing group with an equal year, and groups new in this page are added
                    // after them. An empty page goes to the no-more-data branch.
                    if (adapter.getData().size() > 0) {
                        // Runs once for each shown group, scans the page's records again for each
                        // one, and disables load-more once per group when the page is empty.
                        // Example: with shown groups A and B and page records A1, B1 and C1, A1
                        // goes into A and B1 into B, while C1 is handled below.
                        for (AllowanceRecordPageBean.MonthBillsBean monthBillsBean : adapter.getData()) {
                            if (recordPageBean.page != null) {
                                if (!ValidateUtils.isEmptyValue(recordPageBean.page.records)) {
                                    List<UserAllowanceDetailBean> recordBeans = new ArrayList<>();
                                    for (UserAllowanceDetailBean recordBean : recordPageBean.page.records) {
                                        if (monthBillsBean.year.equals(recordBean.year)) {
                                            recordBeans.add(recordBean);
                                        }
                                    }
                                    monthBillsBean.records.addAll(recordBeans);
                                } else {
                                    //没有更多数据
                                    refreshlayout.setEnableLoadMore(false);
                                }
                            }
                        }
                        // Adds only the groups from monthBills whose year is not yet shown, each
                        // keeping just this page's records of that year. Continuing the example,
                        // monthBills A and C gives a new group C holding C1, added after B, while
                        // A is skipped because it is already listed.
                        if (recordPageBean.monthBills != null && recordPageBean.page != null && !ValidateUtils.isEmptyValue(recordPageBean.page.records)) {
                            List<AllowanceRecordPageBean.MonthBillsBean> newGroups = new ArrayList<>();
                            for (AllowanceRecordPageBean.MonthBillsBean bean : recordPageBean.monthBills) {
                                boolean listed = false;
                                for (AllowanceRecordPageBean.MonthBillsBean shown : adapter.getData()) {
                                    listed |= shown.year.equals(bean.year);
                                }
                                List<UserAllowanceDetailBean> recordBeans = new ArrayList<>();
                                for (UserAllowanceDetailBean recordBean : recordPageBean.page.records) {
                                    if (!listed && bean.year.equals(recordBean.year)) {
                                        recordBeans.add(recordBean);
                                    }
                                }
                                // A new group with no matching record in this page is dropped. For
                                // a kept group, bean.records is replaced rather than merged.
                                if (!recordBeans.isEmpty()) {
                                    bean.records = recordBeans;
                                    newGroups.add(bean);
                                }
                            }
                            adapter.getData().addAll(newGroups);
                        }
                        // The whole list is redrawn, because existing groups may have grown and
                        // new ones may have been added.
                        adapter.notifyDataSetChanged();
                    } else {
                        // First page: each group's records are replaced by the page records of the
                        // same year, and a group with no match gets an empty list. If page is null
                        // or ValidateUtils reports its records empty, the groups keep the records
                        // the server sent.
                        if (recordPageBean.monthBills != null) {
                            for (AllowanceRecordPageBean.MonthBillsBean bean : recordPageBean.monthBills) {
                                if (recordPageBean.page != null) {
                                    if (!ValidateUtils.isEmptyValue(recordPageBean.page.records)) {
                                        List<UserAllowanceDetailBean> recordBeans = new ArrayList<>();
                                        for (UserAllowanceDetailBean recordBean : recordPageBean.page.records) {
                                            if (bean.year.equals(recordBean.year)) {
                                                recordBeans.add(recordBean);
                                            }
                                        }
                                        bean.records = recordBeans;
                                    }
                                }
                            }
                            // handleResult receives the whole monthBills list, including any
                            // groups left with no records.
                            handleResult(recordPageBean.monthBills);
                        }

                    }

                }
                // Reached for any type-1 reply, even a null bean, and checks the adapter's list as
                // it now stands, with Empty1Callback for the empty case.
                showListCallback(adapter.getData(), Empty1Callback.class);
                CommonUtils.finishRefresh(refreshlayout);
                break;
        }
    }

    @Override
    public void onError(ThdException e) {
        // Shown groups are kept. showListOrError gets the current list, and the refresh layout is
        // finished just as on success.
        ToastUtil.showShortSafe(e.message);
        showListOrError(adapter.getData());
        CommonUtils.finishRefresh(refreshlayout);
    }
}
