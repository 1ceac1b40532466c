/*
 * ButterKnife binding that fills ShopSpecificActivity's customhead, recyclerview and refreshlayout
 * fields from a view tree and clears them on unbind. The one-argument constructor searches the
 * window's decor view, so the activity's content must already be set when it runs.
 */
package com.galbevex.swy.ui.shop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class ShopSpecificActivity_ViewBinding implements Unbinder {
  private ShopSpecificActivity target;

  @UiThread
  public ShopSpecificActivity_ViewBinding(ShopSpecificActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSpecificActivity_ViewBinding(ShopSpecificActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and the message
    // names the field.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSpecificActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulls target before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
    target.refreshlayout = null;
  }
}
