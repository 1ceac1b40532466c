/*
 * Looks up the order detail screen's views by resource id, stores them in the activity's fields,
 * and clears them again on unbind. Each of the six lookups is required and typed, so a missing id
 * or a view of another class fails inside the constructor instead of later at first use. unbind
 * drops every reference and works once per binding.
 */
package com.galbevex.swy.ui.workbench.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class CloudOrderDetailActivity_ViewBinding implements Unbinder {
  private CloudOrderDetailActivity target;

  @UiThread
  public CloudOrderDetailActivity_ViewBinding(CloudOrderDetailActivity target) {
    // An activity binds against its window's decor view, so ids anywhere in its content view are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudOrderDetailActivity_ViewBinding(CloudOrderDetailActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.orderdetail_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.view_bottom = Utils.findRequiredView(source, R.id.orderdetail_bottom, "field 'view_bottom'");
    target.tv_red = Utils.findRequiredViewAsType(source, R.id.order_btm_bt_red, "field 'tv_red'", TextView.class);
    target.tv_ash1 = Utils.findRequiredViewAsType(source, R.id.order_btm_bt_ash1, "field 'tv_ash1'", TextView.class);
    target.tv_ash2 = Utils.findRequiredViewAsType(source, R.id.order_btm_bt_ash2, "field 'tv_ash2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudOrderDetailActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call has already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerView = null;
    target.view_bottom = null;
    target.tv_red = null;
    target.tv_ash1 = null;
    target.tv_ash2 = null;
  }
}
