/*
 * Assigns CouponHistoryActivity's header, tab strip and pager fields from the layout and clears
 * them again in unbind. Unlike the coupon screen's binding, it attaches no click listeners.
 */
package com.galbevex.swy.ui.coupon;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.NSViewPager;

public class CouponHistoryActivity_ViewBinding implements Unbinder {
  private CouponHistoryActivity target;

  @UiThread
  public CouponHistoryActivity_ViewBinding(CouponHistoryActivity target) {
    // Looks up all views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponHistoryActivity_ViewBinding(CouponHistoryActivity target, View source) {
    this.target = target;

    // Required lookups throw when a view is missing or has another type.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.sliding = Utils.findRequiredViewAsType(source, R.id.coupon_sliding, "field 'sliding'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.coupon_viewpager, "field 'viewPager'", NSViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponHistoryActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.sliding = null;
    target.viewPager = null;
  }
}
