/*
 * Binds the history fragment's refresh layout and RecyclerView from the inflated view by resource
 * id, and clears both fields again on unbind.
 */
package com.galbevex.swy.ui.workbench.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;

public class ApplyReplenishmentHistoryChildFragment_ViewBinding implements Unbinder {
  private ApplyReplenishmentHistoryChildFragment fragment;

  /**
   * Each lookup fails with an exception naming the field if the id is missing from the layout or
   * the view has a different type, so the layout has to contain both ids.
   */
  @UiThread
  public ApplyReplenishmentHistoryChildFragment_ViewBinding(
      ApplyReplenishmentHistoryChildFragment fragment, View source) {
    this.fragment = fragment;
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.invited_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment reference is cleared before the fields, so a second unbind throws instead of
    // silently repeating.
    ApplyReplenishmentHistoryChildFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.refreshLayout = null;
    fragment.recyclerView = null;
  }
}
