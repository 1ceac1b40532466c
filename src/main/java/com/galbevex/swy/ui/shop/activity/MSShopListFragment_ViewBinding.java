/*
 * Attaches MSShopListFragment's RecyclerView and SmartRefreshLayout fields to the views found
 * under a given root view, and unbind clears them again. The only constructor takes that root
 * explicitly, so the caller must pass the fragment's own root view.
 */
package com.galbevex.swy.ui.shop.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;

public class MSShopListFragment_ViewBinding implements Unbinder {
  private MSShopListFragment target;

  @UiThread
  public MSShopListFragment_ViewBinding(MSShopListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view found has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_ms_shop_list_rcv, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MSShopListFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
