/*
 * Binds WSOrderFragment's recyclerView and refreshLayout to views found by id in source, and nulls
 * them in unbind. findRequiredViewAsType fails, naming the quoted field, if a view is missing or
 * of another type.
 */
package com.galbevex.swy.ui.order.myorder.child;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;

public class WSOrderFragment_ViewBinding implements Unbinder {
  private WSOrderFragment target;

  @UiThread
  public WSOrderFragment_ViewBinding(WSOrderFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WSOrderFragment target = this.target;
    // A second unbind throws, since target was nulled on the first call before the fields were
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
