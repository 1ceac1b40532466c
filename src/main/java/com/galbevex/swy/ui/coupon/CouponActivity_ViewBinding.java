/*
 * Connects CouponActivity to its layout. It looks up the header, tab strip, pager and dim layer
 * into the activity's fields, and attaches debounced click listeners that forward clicks on the
 * more and ll_toHistory views to more() and toHistory(). unbind reverses all of this and may run
 * only once.
 */
package com.galbevex.swy.ui.coupon;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.NSViewPager;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  private View moreView;

  private View historyView;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view has the wrong
    // type; the string names the field for that error message.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.sliding = Utils.findRequiredViewAsType(source, R.id.coupon_sliding, "field 'sliding'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.coupon_viewpager, "field 'viewPager'", NSViewPager.class);
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    view = Utils.findRequiredView(source, R.id.more, "method 'more'");
    // Kept so that unbind can detach this listener later.
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.more();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_toHistory, "method 'toHistory'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.sliding = null;
    target.viewPager = null;
    target.bg = null;

    moreView.setOnClickListener(null);
    moreView = null;
    historyView.setOnClickListener(null);
    historyView = null;
  }
}
