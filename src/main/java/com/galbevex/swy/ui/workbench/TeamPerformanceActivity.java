/*
 * Shows a performance list screen whose header title is chosen from the integer "mType" extra (2,
 * 4 or 8). The header's right button opens TeamPerformanceDetailActivity, passing the same type,
 * through CommonUtils.startIntentIfLogin. initData sets up the header first and then the list,
 * which gets a linear layout manager and an adapter that starts with no items.
 */
package com.galbevex.swy.ui.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.view.CustomHeadLayout;

import java.util.ArrayList;

public class TeamPerformanceActivity extends BaseActivity {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.collectplace_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initList with an empty backing list; items are added through this adapter.
     */
    private BaseQuickAdapter<Object, BaseViewHolder> adapter;

    /**
     * Read once in initData and reused by the right-button lambda when it builds the detail
     * intent.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade_record;
    }

    private void initList() {
        // Called before the layout manager and adapter are set on the same RecyclerView.
        initRefreshAndList(refreshLayout, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.item_team_performance, new ArrayList<Object>()) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, Object item) {

            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        // A missing extra yields 0, which matches no branch below, so the header keeps its
        // layout-defined title.
        type = getIntent().getIntExtra("mType", 0);
        customhead.setLeftClickListener(view -> finish());
        // These values are the same as the TYPE_ constants in TeamPerformanceDetailActivity, so
        // for example type 8 sets a title here and also selects the quarter rows there.
        if (type == 2) {
            customhead.setText("\u6708\u5ea6\u56e2\u961f\u4e1a\u7ee9");
        } else if (type == 4) {
            customhead.setText("\u63a8\u8350\u4e1a\u7ee9");
        } else if (type == 8) {
            customhead.setText("\u4e2a\u4eba\u5b63\u5ea6\u9500\u552e\u4e1a\u7ee9");
        }
        customhead.setRightVis(true);
        customhead.setRightClickListener3(view -> {
            Intent intent = new Intent(context, TeamPerformanceDetailActivity.class);
            // Forwarding the type keeps the detail screen on the same branch as this one.
            intent.putExtra("mType", type);
            CommonUtils.startIntentIfLogin(context, intent);
        });
        initList();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
