/*
 * Binds the fragment's eight view fields. The constructor finds each view by id in source and
 * casts it, and ButterKnife throws with the quoted field name if a view is missing or has the
 * wrong type. unbind nulls every field and drops the target.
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

public class CashEquityFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already used up.
   */
  private CashEquityFragment target;

  @UiThread
  public CashEquityFragment_ViewBinding(CashEquityFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRecyclerView'", RecyclerView.class);
    target.mPieRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_pie, "field 'mPieRecyclerView'", RecyclerView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'pieChart'", PieChart.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashEquityFragment target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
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
