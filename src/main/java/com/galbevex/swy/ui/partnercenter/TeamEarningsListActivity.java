/*
 * Lists the current user's team-earnings bills. initData sets up the header, the refresh layout
 * and the adapter, then calls loadData, which fetches every bill in one request and hands the
 * result to the base class for display. onReload goes back through loadData, and each successful
 * load replaces the list contents. Load-more is kept off because the request takes no page
 * parameter.
 */
package com.galbevex.swy.ui.partnercenter;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.TeamEarningsListBean;
import com.galbevex.swy.ui.partnercenter.adapter.TeamEarningsAdapter;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class TeamEarningsListActivity extends BaseActivity {

    @BindView(R.id.customhead)
    CustomHeadLayout customHeadLayout;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    TeamEarningsAdapter adapter;

    /**
     * Passed to the adapter at construction. loadData refills this same instance rather than
     * assigning a new list.
     */
    private List<TeamEarningsListBean> earningsList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_rcv;
    }

    @Override
    protected void setLoadParams(Object... obj) {
        // Ignores the incoming arguments and always passes true and the refresh layout id to the
        // base implementation.
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        initRefreshAndList(smartRefreshLayout, recyclerView);
        // Load-more is switched off here and again at the start of every loadData, since the
        // request returns all bills at once.
        smartRefreshLayout.setEnableLoadMore(false);
        customHeadLayout.setText("团队收益列表");
        customHeadLayout.setLeftClickListener(v->finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(TeamEarningsListActivity.this));
        adapter = new TeamEarningsAdapter(TeamEarningsListActivity.this,earningsList);
        recyclerView.setAdapter(adapter);
        loadData(true);
    }

    @Override
    protected void loadData(boolean showDialog) {
        smartRefreshLayout.setEnableLoadMore(false);
        // The base class receives showDialog before the request is sent: initData passes true and
        // onReload passes false.
        super.loadData(showDialog);
        RetrofitManager.getInstance()
                .createService()
                .queryUserIdBillNoList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<TeamEarningsListBean>>>(null,this) {
                    @Override
                    protected void onSuccess(BaseBean<List<TeamEarningsListBean>> t) {
                        // A response with null data leaves the list and views untouched. An empty
                        // list is still applied, and showEmptyIfNoData then shows the empty state.
                        if(t.data!=null){
                            earningsList.clear();
                            earningsList.addAll(t.data);
                            setListData(earningsList);
                            showEmptyIfNoData(adapter.getData());
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // Any failure hands control to the base class's error display.
                        showError();
                    }
                });
    }

    @Override
    protected void onReload() {
        super.onReload();
        loadData(false);
    }
}
