/*
 * Runs a paged list of the logged-in user's trade records, grouped by month, with the header title
 * chosen from the Type extra (1 balance, 2 points, 3 withdrawals, 3 by default). loadPage sends
 * the user id, pageIndex, page size and that type to AllowancePresenter.loadTradeRecords, and the
 * presenter answers through showTradeRecords or onError. showTradeRecords splits the page's flat
 * records into the month groups held by WalletMonthBillAdapter: while the list is empty the page's
 * groups are set as the list, and later pages extend months already shown and add months not yet
 * shown. A refresh empties the adapter's list before loading, so the next result is treated as a
 * first page again.
 */
package com.galbevex.swy.ui.wallet;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.TradeRecordPageBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.wallet.adapter.WalletMonthBillAdapter;
import com.galbevex.swy.utils.CommonUtils;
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

public class EarningsDetailActivity extends BaseActivity<WalletContract.WalletContractView, AllowancePresenter> implements WalletContract.WalletContractView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    /**
     * Read once from the Type extra; it picks the title, is passed to the adapter and is sent as
     * the type parameter of every page request.
     */
    private int recordType;
    private String typeName;
    /**
     * Created in initView; its data list is the state that showTradeRecords merges into and that
     * the empty and error checks read.
     */
    private WalletMonthBillAdapter adapter;

    private String integralTypeId;
    private String pageTitle;

    private void loadPage() {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", UserManager.getUserId());
        // pageIndex is a base-class field read as it stands here, so which page comes back depends
        // on the base class moving it.
        params.put("current", pageIndex);
        params.put("size", CommonUtils.pageSize);
        params.put("type", recordType);

        presenter.loadTradeRecords(context, params);
    }

    @Override
    protected void setLoadParams(Object... args) {
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void loadData(boolean isFromRefresh) {
        // Emptying the list makes showTradeRecords take its first-page branch and hand the rebuilt
        // groups to setListData; the null check covers a load before initView has made the
        // adapter.
        if (isFromRefresh && adapter != null) {
            adapter.getData().clear();
        }

        loadPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_earningsdetail;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);

        // The default 3 applies when the extra is absent; values other than 1, 2 and 3 leave the
        // header title unset.
        recordType = getIntent().getIntExtra("Type", 3);

        if (recordType == 1) {
            customhead.setText("余额明细");
        } else if (recordType == 2) {
            customhead.setText("积分明细");
        } else if (recordType == 3) {
            customhead.setText("提现记录");
        }

        initRefreshAndList(refreshlayout, recyclerView);
        adapter = new WalletMonthBillAdapter(context, new ArrayList<>(), recordType);

        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        showLoading();
        // The first page is requested straight from initView, with the loading state shown until
        // showTradeRecords or onError runs.
        loadPage();
    }

    @Override
    protected void initEvent() {
        customhead.setLeftClickListener(v -> finish());
    }

    @Override
    protected void onReload() {
        showLoading();
        // A reload asks for the same page again, at whatever pageIndex the base class holds.
        loadPage();
    }

    @Override
    protected AllowancePresenter createPresenter() {
        return new AllowancePresenter();
    }

    @Override
    public void showUserInfo(UserBean model) {

    }

    @Override
    public <T> void showResult(T data, int tag) {

    }

    @Override
    public void showTradeRecords(TradeRecordPageBean bean) {
        // A null bean changes nothing, but still reaches the empty check and stops the refresh
        // below.
        if (bean != null) {
            // With existing groups, page records are appended to months already in the list, and
            // months new in this page are added after them.
            if (adapter.getData().size() > 0) {
                // Each listed month takes the records of this page whose month equals its own;
                // with March and April listed and a page holding April and May records, April's
                // group grows here and May is handled further down.
                for (TradeRecordPageBean.MonthBillsBean monthBills : adapter.getData()) {
                    if (bean.page != null) {
                        if (!ValidateUtils.isEmptyValue(bean.page.records)) {
                            List<TradeRecordPageBean.PageBean.RecordsBean> records = new ArrayList<>();
                            for (TradeRecordPageBean.PageBean.RecordsBean child : bean.page.records) {
                                if (monthBills.month.equals(child.month)) {
                                    records.add(child);
                                }
                            }

                            monthBills.records.addAll(records);
                        } else {
                            // An empty page turns load-more off; this runs once for each listed
                            // month, to the same effect.
                            refreshlayout.setEnableLoadMore(false);
                        }
                    }
                }
                if (bean.monthBills != null && bean.page != null && !ValidateUtils.isEmptyValue(bean.page.records)) {
                    List<TradeRecordPageBean.MonthBillsBean> newMonths = new ArrayList<>();
                    for (TradeRecordPageBean.MonthBillsBean monthBills : bean.monthBills) {
                        // listed is true when the month already has a group; those months got
                        // their records in the loop above, so they are skipped here and not added
                        // twice.
                        boolean listed = false;
                        for (TradeRecordPageBean.MonthBillsBean shown : adapter.getData()) {
                            listed |= shown.month.equals(monthBills.month);
                        }
                        List<TradeRecordPageBean.PageBean.RecordsBean> records = new ArrayList<>();
                        for (TradeRecordPageBean.PageBean.RecordsBean child : bean.page.records) {
                            if (!listed && monthBills.month.equals(child.month)) {
                                records.add(child);
                            }
                        }
                        // A month from monthBills is added only when this page holds records for
                        // it, so months with no records on this page are left out.
                        if (!records.isEmpty()) {
                            monthBills.records = records;
                            newMonths.add(monthBills);
                        }
                    }
                    adapter.getData().addAll(newMonths);
                }
                // The whole list is redrawn, since records can have been added to several groups
                // as well as new groups appended.
                adapter.notifyDataSetChanged();
            } else {
                // First page, or a list emptied by a refresh: each month in monthBills gets this
                // page's matching records, and when the page has no records each group keeps the
                // records it arrived with.
                if (bean.monthBills != null) {
                    for (TradeRecordPageBean.MonthBillsBean monthBills : bean.monthBills) {
                        if (bean.page != null) {
                            if (!ValidateUtils.isEmptyValue(bean.page.records)) {
                                List<TradeRecordPageBean.PageBean.RecordsBean> records = new ArrayList<>();
                                for (TradeRecordPageBean.PageBean.RecordsBean child : bean.page.records) {
                                    if (monthBills.month.equals(child.month)) {
                                        records.add(child);
                                    }
                                }

                                monthBills.records = records;
                            }
                        }
                    }

                    setListData(bean.monthBills);
                }
            }
        }

        // Runs after every result, so a list that is still empty shows the EmptyCallback state.
        showCallbackIfNoData(adapter.getData(), EmptyCallback.class);
        CommonUtils.finishRefresh(refreshlayout);
    }

    @Override
    public void onError(ThdException error) {
        // The message is toasted in every case; the adapter's list then goes to showErrorIfNoData,
        // and the refresh indicator is stopped either way.
        ToastUtil.showShortSafe(error.message);

        showErrorIfNoData(adapter.getData());
        CommonUtils.finishRefresh(refreshlayout);
    }
}
