/*
 * Connects IntegralShopListActivity to its layout: the constructor looks up the header, grid,
 * refresh layout and filter container by id and stores them in the activity's fields, and unbind
 * clears those four fields again. Every lookup is required, so binding fails when any of these
 * views is absent from the layout.
 */
package com.galbevex.swy.ui.shop;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class IntegralShopListActivity_ViewBinding implements Unbinder {
  private IntegralShopListActivity target;

  @UiThread
  public IntegralShopListActivity_ViewBinding(IntegralShopListActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralShopListActivity_ViewBinding(IntegralShopListActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.shoplist_filter, "field 'filter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralShopListActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
    target.refreshlayout = null;
    target.filter = null;
  }
}
