/*
 * Binds SelectAgentActivity's header, list and refresh layout by id from the given root, which
 * defaults to the window's decor view. unbind nulls the three fields, and a second call throws
 * IllegalStateException.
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

public class SelectAgentActivity_ViewBinding implements Unbinder {
  private SelectAgentActivity activity;

  @UiThread
  public SelectAgentActivity_ViewBinding(SelectAgentActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SelectAgentActivity_ViewBinding(SelectAgentActivity activity, View source) {
    this.activity = activity;

    activity.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.collectplace_recycler, "field 'recyclerView'", RecyclerView.class);
    activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAgentActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.customhead = null;
    activity.recyclerView = null;
    activity.refreshLayout = null;
  }
}
