/*
 * Connects the detail screen's twelve views to the activity's fields by id, and sets each field
 * back to null in unbind.
 */
package com.galbevex.swy.ui.wallet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class AllowanceUsedDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value afterwards marks the binding as released.
   */
  private AllowanceUsedDetailActivity target;

  @UiThread
  public AllowanceUsedDetailActivity_ViewBinding(AllowanceUsedDetailActivity target) {
    // With no source given, lookups start from the window's decor view, so the activity's content
    // view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllowanceUsedDetailActivity_ViewBinding(AllowanceUsedDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class, and the
    // quoted field name appears in that error.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'headLayout'", CustomHeadLayout.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.activity_allowance_used_detail_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.activity_allowance_used_detail_state, "field 'tvState'", TextView.class);
    target.tvDealType = Utils.findRequiredViewAsType(source, R.id.activity_allowance_used_detail_deal_type, "field 'tvDealType'", TextView.class);
    target.tvDealTime = Utils.findRequiredViewAsType(source, R.id.activity_allowance_used_detail_deal_time, "field 'tvDealTime'", TextView.class);
    target.tvRecordedTime = Utils.findRequiredViewAsType(source, R.id.activity_allowance_used_detail_recorded_time, "field 'tvRecordedTime'", TextView.class);
    target.tvInvalidTime = Utils.findRequiredViewAsType(source, R.id.activity_allowance_used_detail_invalid_time, "field 'tvInvalidTime'", TextView.class);
    target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.activity_allowance_used_detail_surplus, "field 'tvSurplus'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_allowance_used_detail_rcv, "field 'recyclerView'", RecyclerView.class);
    target.tvUseTitle = Utils.findRequiredViewAsType(source, R.id.activity_allowance_used_detail_title, "field 'tvUseTitle'", TextView.class);
    target.rlUse = Utils.findRequiredViewAsType(source, R.id.activity_allowance_used_detail_rl, "field 'rlUse'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllowanceUsedDetailActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to views it no longer uses.
    target.headLayout = null;
    target.tvAllMoney = null;
    target.tvState = null;
    target.tvDealType = null;
    target.tvDealTime = null;
    target.tvRecordedTime = null;
    target.tvInvalidTime = null;
    target.tvSurplus = null;
    target.recyclerView = null;
    target.tvUseTitle = null;
    target.rlUse = null;
    target.refreshLayout = null;
  }
}
