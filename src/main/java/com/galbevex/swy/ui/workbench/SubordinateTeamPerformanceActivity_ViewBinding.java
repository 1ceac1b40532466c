/*
 * Binds three fields of SubordinateTeamPerformanceActivity (a header, a list and a pull-to-refresh
 * layout) to their views, and later clears them. The one-argument constructor searches the
 * activity window's decor view, and the two-argument one searches any root view it is given. Each
 * lookup goes through Utils.findRequiredViewAsType, so a missing id or a view of another type
 * fails at bind time rather than when the field is first used.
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

public class SubordinateTeamPerformanceActivity_ViewBinding implements Unbinder {
  private SubordinateTeamPerformanceActivity target;

  @UiThread
  public SubordinateTeamPerformanceActivity_ViewBinding(SubordinateTeamPerformanceActivity target) {
    // Binding from the decor view covers the activity's whole content tree, so the ids can sit
    // anywhere in its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubordinateTeamPerformanceActivity_ViewBinding(SubordinateTeamPerformanceActivity target,
      View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.collectplace_recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubordinateTeamPerformanceActivity target = this.target;
    // A binding can be cleared only once: after the first unbind, target is null and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
