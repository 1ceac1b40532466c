/*
 * ButterKnife binding for IntegralEquityFragment. The constructor looks up eight views by id in
 * the given source view and assigns them to the fragment's fields, and unbind nulls those fields
 * again. The fragment's fields can't be private, because this class writes to them directly.
 */
package com.galbevex.swy.ui.partnercenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;

public class IntegralEquityFragment_ViewBinding implements Unbinder {
    private IntegralEquityFragment target;

    @UiThread
    public IntegralEquityFragment_ViewBinding(IntegralEquityFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view id is absent or has a different type, naming
        // the field in its message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRecyclerView'", RecyclerView.class);
        target.mPieRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_pie, "field 'mPieRecyclerView'", RecyclerView.class);
        target.pieChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'pieChart'", PieChart.class);
        target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        IntegralEquityFragment target = this.target;
        // unbind works once per binding; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mPieRecyclerView = null;
        target.pieChart = null;
        target.tvToday = null;
        target.tvWeek = null;
        target.tvMonth = null;
        target.tvSelectTime = null;
        target.refreshlayout = null;
    }
}
