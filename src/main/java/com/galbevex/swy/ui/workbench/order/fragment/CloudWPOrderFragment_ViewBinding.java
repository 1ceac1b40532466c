/*
 * Binds the RecyclerView and refresh layout of CloudWPOrderFragment by resource id and clears them
 * on unbind. The constructor needs the inflated root view, and each binding may be unbound once.
 */
package com.galbevex.swy.ui.workbench.order.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;

public class CloudWPOrderFragment_ViewBinding implements Unbinder {
  private CloudWPOrderFragment target;

  @UiThread
  public CloudWPOrderFragment_ViewBinding(CloudWPOrderFragment target, View source) {
    // Kept so unbind can null the same fragment's fields later.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, naming the field in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudWPOrderFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view references so the fragment no longer points into the old layout.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
