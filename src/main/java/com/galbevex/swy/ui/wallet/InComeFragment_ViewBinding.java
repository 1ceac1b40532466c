/*
 * Binds the fragment's recycler view and refresh layout fields by id from a source view, and sets
 * them back to null on unbind. unbind may run only once: a second call throws because target is
 * already null.
 */
package com.galbevex.swy.ui.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;

public class InComeFragment_ViewBinding implements Unbinder {
  private InComeFragment target;

  @UiThread
  public InComeFragment_ViewBinding(InComeFragment target, View source) {
    this.target = target;

    // The string names the field in the failure that Utils reports when the id is missing or has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InComeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshlayout = null;
  }
}
