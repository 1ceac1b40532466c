/*
 * Sets up the replenishment performance screen: the status bar, a header whose back button
 * finishes the activity and whose title is set, and a vertical list inside a refresh layout.
 * initData sets up the header before initList. initList hands both views to the base class's
 * initRefreshAndList, then attaches an adapter built on the item_bh_performance row layout with no
 * initial data.
 */
package com.galbevex.swy.ui.workbench;

import android.os.Bundle;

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

public class MyBHPerformanceActivity extends BaseActivity {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.collectplace_recycler)
    RecyclerView recyclerView;


    private BaseQuickAdapter<Object, BaseViewHolder> adapter;


    private void initList() {
        initRefreshAndList(refreshLayout, recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.item_bh_performance, null) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {

            }
        };
        recyclerView.setAdapter(adapter);

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());
        customhead.setText("我的补货业绩");

        initList();

    }

    @Override
    protected int getLayoutId() {
        // The content comes from activity_upgrade_record, so that layout must hold the customhead,
        // refreshlayout and collectplace_recycler ids bound to this screen.
        return R.layout.activity_upgrade_record;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
