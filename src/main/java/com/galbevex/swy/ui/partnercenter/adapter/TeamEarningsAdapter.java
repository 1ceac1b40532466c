/*
 * Renders team earnings grouped by year: each row shows its year key and nests a vertical list of
 * that year's bills, drawn by TeamEarningsChildAdapter with the same context. The axis view is
 * hidden on the first row and shown on every other row.
 */
package com.galbevex.swy.ui.partnercenter.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.TeamEarningsListBean;

import java.util.List;

/**
 * 描述：团队收益列表
 */
public class TeamEarningsAdapter extends BaseQuickAdapter<TeamEarningsListBean, BaseViewHolder> {

    private Context context;

    public TeamEarningsAdapter(Context context, @Nullable List<TeamEarningsListBean> data) {
        super(R.layout.item_team_earnings_one, data);
        this.context = context;
    }

    /**
     * A custom layout must still contain the axis, time and nested list ids that convert reads.
     */
    public TeamEarningsAdapter(Context context, int layoutResId, @Nullable List<TeamEarningsListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamEarningsListBean item) {
        View axis = helper.getView(R.id.axis);
        if (helper.getLayoutPosition() == 0) {
            axis.setVisibility(View.GONE);
        } else {
            axis.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.item_team_earnings_one_time, item.getYearKey());
        RecyclerView rcvTiming = helper.getView(R.id.item_team_earnings_one_rcv);
        // A new child adapter and layout manager are created on every bind, replacing whatever the
        // recycled row held.
        TeamEarningsChildAdapter childAdapter = new TeamEarningsChildAdapter(context, item.getList());
        rcvTiming.setLayoutManager(new LinearLayoutManager(context));
        rcvTiming.setAdapter(childAdapter);
    }
}
