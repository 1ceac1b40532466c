/*
 * Finds AgentListFragment's recycler view and refresh layout in the given root view and stores
 * them in its fields, then nulls those fields in unbind. Both ids are required, so a missing or
 * wrongly typed view throws while binding. unbind works once and throws IllegalStateException if
 * it is called again.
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

public class AgentListFragment_ViewBinding implements Unbinder {
  private AgentListFragment target;

  @UiThread
  public AgentListFragment_ViewBinding(AgentListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.collectplace_recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind is stopped by the guard above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
