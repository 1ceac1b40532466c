/*
 * ButterKnife binding for CollectChildHouseFragment. The constructor fills recyclerView and
 * refreshLayout from the inflated view by id; a missing id or wrong type makes
 * findRequiredViewAsType fail. unbind nulls both fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.galbevex.swy.ui.mine.seecollect.child;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;

public class CollectChildHouseFragment_ViewBinding implements Unbinder {
  private CollectChildHouseFragment target;

  @UiThread
  public CollectChildHouseFragment_ViewBinding(CollectChildHouseFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.collectplace_recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectChildHouseFragment target = this.target;
    // The cleared target doubles as the already-unbound marker.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
