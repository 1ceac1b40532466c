/*
 * Shows a paged list of team recommendation performance for the current user over the bill cycle
 * passed in the Intent. initData fixes the filters in params once, and every load goes through
 * loadPage. loadPage sets the current page from the inherited pageIndex and asks TeamDataPresenter
 * for recommendation data. showResult passes the records to the base list handling and shows the
 * empty state when the adapter holds none.
 */
package com.galbevex.swy.ui.partnercenter;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.TeamRecommendBean;
import com.galbevex.swy.ui.partnercenter.adapter.TeamRecommendAdapter;
import com.galbevex.swy.ui.partnercenter.equity.TeamEquityOrderContract;
import com.galbevex.swy.ui.partnercenter.equity2.TeamDataPresenter;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.HashMap;
import java.util.Map;

public class TeamRecommendListActivity extends BaseActivity<TeamEquityOrderContract.TeamEquityOrderView, TeamDataPresenter>
        implements TeamEquityOrderContract.TeamEquityOrderView {

    @BindView(R.id.customhead)
    CustomHeadLayout customHeadLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout smartRefreshLayout;

    TeamRecommendAdapter adapter;

    private int billCycleMode;

    private Map<String, Object> params = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_rcv;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        StatusBarUtils.setStatusBar(this);
        initRefreshAndList(smartRefreshLayout, recyclerView);
        customHeadLayout.setText("推荐业绩详情");
        customHeadLayout.setLeftClickListener(v -> finish());

        // Defaults to 1 when the extra is absent and is used only to configure the adapter.
        billCycleMode = getIntent().getIntExtra("billCycleMode", 1);
        params.put("billCycleStart", getIntent().getStringExtra("billCycleStart"));
        params.put("billCycleEnd", getIntent().getStringExtra("billCycleEnd"));
        // The user id comes from UserManager, not from the Intent, so the list is always for the
        // current user.
        params.put("userId", UserManager.getUserId());
        params.put("size", 10);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data and receives this activity and billCycleMode.
        adapter = new TeamRecommendAdapter(this, null, billCycleMode);
        recyclerView.setAdapter(adapter);

        loadPage();
    }

    private void loadPage() {
        params.put("current", pageIndex);
        presenter.loadTeamRecommend(this, params);
    }

    @Override
    protected void setLoadParams(Object... options) {
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // The base handling runs first, then the page held in pageIndex is requested with the same
        // params.
        super.loadData(isRefresh);
        loadPage();
    }

    @Override
    protected void onRetry() {
        // The base retry handling runs first, then the current page is requested again.
        super.onRetry();
        loadPage();
    }

    @Override
    public <T> void showResult(T t, int flag) {
        // Results of other types are ignored. The empty check looks at all of the adapter's data
        // after the records are applied.
        if (t instanceof TeamRecommendBean) {
            setListData(((TeamRecommendBean) t).getRecords());
            showEmptyIfNoData(adapter.getData());
        }
    }

    @Override
    public void onError(ThdException e) {

    }

    @Override
    protected TeamDataPresenter createPresenter() {
        return new TeamDataPresenter();
    }
}
