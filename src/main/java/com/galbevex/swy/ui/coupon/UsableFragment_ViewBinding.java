/*
 * Butter Knife binding for UsableFragment. The constructor finds the refresh layout, recycler view
 * and coupon summary text view in the inflated source view and assigns them to the fragment's
 * fields, and it throws if any required id is missing or has the wrong type. unbind nulls all
 * three fields and the target, so a second call throws IllegalStateException.
 */
package com.galbevex.swy.ui.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;

public class UsableFragment_ViewBinding implements Unbinder {
  private UsableFragment target;

  @UiThread
  public UsableFragment_ViewBinding(UsableFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_userCouponInfo = Utils.findRequiredViewAsType(source, R.id.tv_userCouponInfo, "field 'tv_userCouponInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerview = null;
    target.tv_userCouponInfo = null;
  }
}
