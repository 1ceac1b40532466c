/*
 * Finds the fragment's RecyclerView and SmartRefreshLayout by id in the inflated view and assigns
 * them to its fields, failing if either is missing or has the wrong type.
 */
package com.galbevex.swy.ui.find;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;

public class RecomListFragment_ViewBinding implements Unbinder {
  private RecomListFragment target;

  @UiThread
  public RecomListFragment_ViewBinding(RecomListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecomListFragment target = this.target;
    // unbind may succeed only once. Because target is set to null below, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to its views once it releases its
    // bindings.
    target.recyclerView = null;
    target.refreshlayout = null;
  }
}
