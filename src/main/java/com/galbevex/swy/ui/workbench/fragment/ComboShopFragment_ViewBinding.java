/*
 * Binds ComboShopFragment's RecyclerView and SmartRefreshLayout by id from the inflated view, and
 * releases both on unbind.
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

public class ComboShopFragment_ViewBinding implements Unbinder {
  private ComboShopFragment fragment;

  /**
   * A missing id or a view of another class throws at bind time, naming the field.
   */
  @UiThread
  public ComboShopFragment_ViewBinding(ComboShopFragment fragment, View source) {
    this.fragment = fragment;
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.collectplace_recycler, "field 'recyclerView'", RecyclerView.class);
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.fragment first makes a repeated unbind throw IllegalStateException.
    ComboShopFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.recyclerView = null;
    fragment.refreshLayout = null;
  }
}
