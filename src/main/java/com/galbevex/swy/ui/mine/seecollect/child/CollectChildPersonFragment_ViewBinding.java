/*
 * ButterKnife binding for CollectChildPersonFragment. The constructor fills recyclerView and
 * refreshLayout by id, failing if a view is missing or has the wrong type. unbind clears both
 * fields and the target; a second call throws IllegalStateException because the target is already
 * null.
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

public class CollectChildPersonFragment_ViewBinding implements Unbinder {
  private CollectChildPersonFragment target;

  @UiThread
  public CollectChildPersonFragment_ViewBinding(CollectChildPersonFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.collectplace_recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectChildPersonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind fail fast.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
