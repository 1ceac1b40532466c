/*
 * Shows replenishment history for the current user, filtered by the int given as param2.
 * newInstance stores both parameters in the arguments, and onBundleReady restores them, shows the
 * loading page and wires the refresh layout and ReplenishmentHistoryAdapter. loadData, initData2
 * and onRetry each ask ReplenishmentPresenter for the page in pageNum, always with 1 as the second
 * argument. Replies come back through onResult, which passes the records to handleResult and then
 * shows the list or the empty page. onError keeps any existing rows, and flagged results go to
 * ResultDispatcher.
 */
package com.galbevex.swy.ui.workbench.fragment;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.mvp.bean.ApplyReplenishmentHistoryBean;
import com.galbevex.swy.ui.workbench.adapter.ReplenishmentHistoryAdapter;
import com.galbevex.swy.ui.workbench.contract.ResultContract;
import com.galbevex.swy.ui.workbench.contract.ResultDispatcher;
import com.galbevex.swy.ui.workbench.presenter.ReplenishmentPresenter;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class ApplyReplenishmentHistoryChildFragment extends BaseMvpFragment<ResultContract.View2, ReplenishmentPresenter>
        implements ResultContract.View2 {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    /**
     * Third argument of every history request; it stays 0 when the fragment has no arguments.
     */
    private int param2;
    @BindView(R.id.invited_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    private List<ApplyReplenishmentHistoryBean.RecordsBean> records = new ArrayList<>();
    private ReplenishmentHistoryAdapter adapter;

    public static ApplyReplenishmentHistoryChildFragment newInstance(String param1, int param2) {
        ApplyReplenishmentHistoryChildFragment fragment = new ApplyReplenishmentHistoryChildFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData(boolean isFirstVisible) {
        // The base handling runs first, then the request for the current pageNum is sent.
        super.loadData(isFirstVisible);
        presenter.loadReplenishHistory(context, 1, param2, pageNum, UserManager.getUserId());
    }

    @Override
    protected void initData2() {
        presenter.loadReplenishHistory(context, 1, param2, pageNum, UserManager.getUserId());
    }

    @Override
    protected void onRetry() {
        // The request uses pageNum as the base class left it; this method does not reset it here.
        super.onRetry();
        presenter.loadReplenishHistory(context, 1, param2, pageNum, UserManager.getUserId());
    }

    @Override
    protected ReplenishmentPresenter createPresenter() {
        return new ReplenishmentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invited;
    }

    @Override
    protected void setLoadSirOptions(Object... objects) {
        super.setLoadSirOptions(true);
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getInt(ARG_PARAM2);
        }
        // The loading page stays until onResult or onError replaces it.
        showLoading();
        setupRefreshLayout(refreshLayout, recyclerView);
        // The adapter is built over the records field. New pages reach it through handleResult.
        adapter = new ReplenishmentHistoryAdapter(records, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The list background is set in code, so it overrides any background given in the layout.
        recyclerView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public <T> void onResult(T t, int type) {
        // The content page is shown for any reply, even one of another type, so the loading page
        // never outlasts a result.
        showSuccessPage();
        // Only a history bean is applied; any other result leaves the rows unchanged.
        if (t != null && t instanceof ApplyReplenishmentHistoryBean) {
            handleResult(((ApplyReplenishmentHistoryBean) t).getRecords());
            showListOrEmpty(adapter.getData());
        }
    }

    @Override
    public void onError(ThdException e) {
        // On failure, existing rows stay visible, and the error page shows only when the adapter
        // holds none.
        showListOrError(adapter.getData());
    }

    @Override
    public <T> void onResultWithFlag(T data, int type, boolean flag) {
        // Flagged results are passed to ResultDispatcher with this view, the data, its type and
        // the flag.
        ResultDispatcher.dispatchResult(this, data, type, flag);
    }
}
