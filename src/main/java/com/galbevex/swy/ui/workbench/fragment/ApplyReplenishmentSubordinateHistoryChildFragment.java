/*
 * Shows one tab of replenishment history for the current user as a paged list inside a
 * pull-to-refresh layout. onBundleReady reads the tab's arguments, then builds the adapter over
 * the records list. The first load, pull or load-more, and retry all send the same presenter
 * request with the current pageNum. Replies arrive through onResult, which passes the records to
 * handleResult and then switches between the list and the empty page. An RxBus event tagged "59"
 * resets the visible tab to page 1 and reloads it.
 */
package com.galbevex.swy.ui.workbench.fragment;

import android.graphics.Color;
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
import com.galbevex.swy.mvp.bean.ApplyReplenishmentHistoryBean;
import com.galbevex.swy.ui.workbench.adapter.ReplenishmentHistoryAdapter2;
import com.galbevex.swy.ui.workbench.contract.ResultContract;
import com.galbevex.swy.ui.workbench.contract.ResultDispatcher;
import com.galbevex.swy.ui.workbench.presenter.ReplenishmentPresenter;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged history list for one tab. auditState from the arguments is the tab's state filter and is
 * sent with a fixed 2 on every request for the current user.
 */
public class ApplyReplenishmentSubordinateHistoryChildFragment extends BaseMvpFragment<ResultContract.View2, ReplenishmentPresenter> implements ResultContract.View2 {

    /**
     * Argument keys: the first holds the tab title and the second holds auditState, both written
     * by newInstance and read in onBundleReady.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String title;

    /**
     * The state filter sent with every request.
     */
    private int auditState;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.invited_recycler)
    RecyclerView recyclerView;
    private ReplenishmentHistoryAdapter2 adapter;
    /**
     * Created at declaration so the adapter built in onBundleReady is never given a null list.
     */
    private List<ApplyReplenishmentHistoryBean.RecordsBean> records =new ArrayList<>();

    /**
     * The values go into the arguments Bundle rather than into fields, so the framework restores
     * them when it recreates the fragment.
     */
    public static ApplyReplenishmentSubordinateHistoryChildFragment newInstance(String param1,int param2) {
        ApplyReplenishmentSubordinateHistoryChildFragment fragment = new ApplyReplenishmentSubordinateHistoryChildFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ReplenishmentPresenter createPresenter() {
        return new ReplenishmentPresenter();
    }

    @Override
    protected void loadData(boolean fromPull) {
        super.loadData(fromPull);
        presenter.loadReplenishHistory(context, 2, auditState, pageNum, UserManager.getUserId());
    }

    /**
     * Initial load; unlike loadData and onRetry it does not call the base method first.
     */
    @Override
    protected void initData2() {
        presenter.loadReplenishHistory(context, 2, auditState, pageNum, UserManager.getUserId());
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        presenter.loadReplenishHistory(context, 2, auditState, pageNum, UserManager.getUserId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invited;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * The passed options are ignored, and true is always given to the base.
     */
    @Override
    protected void setLoadSirOptions(Object... options) {
        super.setLoadSirOptions(true);
    }

    @Override
    protected void onBundleReady(Bundle options) {
        super.onBundleReady(options);
        // Without arguments, title stays null and auditState stays 0, so the request goes out with
        // no state filter.
        if (getArguments() != null) {
            title = getArguments().getString(ARG_PARAM1);
            auditState = getArguments().getInt(ARG_PARAM2);
        }
        // The loading page stays up until onResult or onError calls showSuccessPage.
        showLoading();
        setupRefreshLayout(refreshLayout, recyclerView);
        adapter = new ReplenishmentHistoryAdapter2(records,context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public <T> void onResult(T object, int command) {
        // This runs before the null and type checks, so the loading page is dismissed even when
        // the reply carries nothing usable.
        showSuccessPage();
        if(null==object)
            return;
        if(object instanceof ApplyReplenishmentHistoryBean){
            ApplyReplenishmentHistoryBean result =(ApplyReplenishmentHistoryBean)object;
            handleResult(result.getRecords());
            // Emptiness is judged on the adapter's whole list after handleResult, not on the page
            // just received.
            showListOrEmpty(adapter.getData());
        }
    }

    @Override
    public void onError(ThdException e) {
        // The page is dismissed and the error text is toasted, but the list already shown is left
        // as it was.
        showSuccessPage();
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public <T> void onResultWithFlag(T data, int type, boolean flag) {
        ResultDispatcher.dispatchResult(this, data, type, flag);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("59")})
    public void refreshResult(String result) {
        // Only the tab the user is looking at reloads. pageNum is set to 1 before onRetry, so the
        // request asks for the first page.
        if (getUserVisibleHint()) {
            pageNum = 1;
            onRetry();
        }
    }
}
