/*
 * Binds the task-center fragment's header, list and SmartRefreshLayout into its fields from a root
 * view, and clears them on unbind. Each lookup is required, so a missing id or a wrong type throws
 * while binding.
 */
package com.galbevex.swy.ui.mine.signin;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class TaskCenterFragment_ViewBinding implements Unbinder {
  private TaskCenterFragment target;

  /**
   * Only this two-argument form exists, so the caller must pass the root view to search.
   */
  @UiThread
  public TaskCenterFragment_ViewBinding(TaskCenterFragment target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterFragment target = this.target;
    // Unbind is single-use: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
