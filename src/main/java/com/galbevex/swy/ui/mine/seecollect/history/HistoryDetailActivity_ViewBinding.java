/*
 * Binds the activity's header, list and refresh layout by id when the binding is created, and
 * clears all three fields on unbind. The one-argument constructor searches the window's decor
 * view.
 */
package com.galbevex.swy.ui.mine.seecollect.history;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class HistoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which marks the binding as cleared.
   */
  private HistoryDetailActivity target;

  @UiThread
  public HistoryDetailActivity_ViewBinding(HistoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryDetailActivity_ViewBinding(HistoryDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view has another type, naming
    // the field in the message.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDetailActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
