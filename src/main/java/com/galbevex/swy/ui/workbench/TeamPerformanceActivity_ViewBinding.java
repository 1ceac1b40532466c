/*
 * Binds the header, list and refresh layout of a TeamPerformanceActivity's layout into its fields,
 * failing at construction if any of the ids is missing or has another view type. unbind nulls the
 * three fields and rejects a second call.
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class TeamPerformanceActivity_ViewBinding implements Unbinder {
  private TeamPerformanceActivity target;

  @UiThread
  public TeamPerformanceActivity_ViewBinding(TeamPerformanceActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamPerformanceActivity_ViewBinding(TeamPerformanceActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.collectplace_recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamPerformanceActivity target = this.target;
    // Throws when bindings were cleared before, so unbind cannot run twice on one instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
