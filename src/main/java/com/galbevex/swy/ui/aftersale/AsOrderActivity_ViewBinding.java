/*
 * Fills AsOrderActivity's three view fields (header, refresh layout and recycler) from a root view
 * and clears them again in unbind. A lookup throws if an id is missing or a view has the wrong
 * class. unbind nulls target first, so a second call throws.
 */
package com.galbevex.swy.ui.aftersale;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class AsOrderActivity_ViewBinding implements Unbinder {
  private AsOrderActivity target;

  @UiThread
  public AsOrderActivity_ViewBinding(AsOrderActivity target) {
    // Searches the whole window from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AsOrderActivity_ViewBinding(AsOrderActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.asorder_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulls the stored target before clearing the fields, so a later unbind fails the null check.
    AsOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
