/*
 * Binds the subordinate history fragment's SmartRefreshLayout and RecyclerView by id from the
 * inflated view, and releases both on unbind so the fragment no longer holds views after they are
 * destroyed.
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

public class ApplyReplenishmentSubordinateHistoryChildFragment_ViewBinding implements Unbinder {
  private ApplyReplenishmentSubordinateHistoryChildFragment fragment;

  /**
   * findRequiredViewAsType throws, naming the field, if either id is absent from the layout or has
   * the wrong view class.
   */
  @UiThread
  public ApplyReplenishmentSubordinateHistoryChildFragment_ViewBinding(
      ApplyReplenishmentSubordinateHistoryChildFragment fragment, View source) {
    this.fragment = fragment;
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.invited_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.fragment is nulled first, so calling unbind twice throws rather than clearing twice.
    ApplyReplenishmentSubordinateHistoryChildFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.refreshLayout = null;
    fragment.recyclerView = null;
  }
}
