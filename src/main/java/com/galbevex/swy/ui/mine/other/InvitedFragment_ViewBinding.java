/*
 * Binds InvitedFragment's refresh layout and recycler view by id from the fragment's view, and
 * clears both on unbind.
 */
package com.galbevex.swy.ui.mine.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;

public class InvitedFragment_ViewBinding implements Unbinder {
  private InvitedFragment target;

  /**
   * Takes the source view explicitly, since a fragment has no window of its own to search from.
   */
  @UiThread
  public InvitedFragment_ViewBinding(InvitedFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.invited_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitedFragment target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
