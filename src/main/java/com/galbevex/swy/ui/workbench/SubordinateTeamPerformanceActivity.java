/*
 * Shows a titled screen with a pull-to-refresh list that has a header row. The adapter is created
 * with no data and nothing adds any, so only the header appears. It reuses
 * activity_upgrade_record, the layout SpreadEarningsActivity uses, which holds the three ids bound
 * here.
 */
package com.galbevex.swy.ui.workbench;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;

/**
 * 标题：下级团队业绩
 */
public class SubordinateTeamPerformanceActivity extends BaseActivity{

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.collectplace_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The item type is Object, and convert sets nothing on the row views.
     */
    private BaseQuickAdapter<Object, BaseViewHolder> adapter;

    private void initList() {
        initRefreshAndList(refreshLayout, recyclerView);
        // The layout manager is set after initRefreshAndList, so this linear vertical manager is
        // the one the list uses.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.item_subordinate_team_performance, null) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {

            }
        };
        // The header is inflated with no parent and added before the adapter is attached, so it
        // stays the first row.
        View headView = LayoutInflater.from(context).inflate(R.layout.item_subordinate_team_performance_header, null);
        adapter.addHeaderView(headView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(view -> {
            finish();
        });
        customhead.setText("下级团队业绩");
        initList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade_record;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

}
