/*
 * Binds RecommendActivity's views by id from its window, or from a given root view. The confirm
 * view is stored in iv_confirm and also given a click listener that calls search, and confirmView
 * keeps it so that unbind can remove that listener. unbind clears every field once; a second call
 * throws.
 */
package com.galbevex.swy.ui.find;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.NSViewPager;

public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  private View confirmView;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    // The activity's decor view is the root for every lookup, so the views must already be in the
    // window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", AppCompatImageView.class);
    View view;
    // The method name in the description string lets a failure report say which field and which
    // click method needed this id.
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'iv_confirm' and method 'search'");
    target.iv_confirm = Utils.castView(view, R.id.iv_confirm, "field 'iv_confirm'", TextView.class);
    confirmView = view;
    // DebouncingOnClickListener ignores taps that follow too closely on one already being handled,
    // so a quick double tap calls search only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search(v);
      }
    });
    target.sliding = Utils.findRequiredViewAsType(source, R.id.coupon_sliding, "field 'sliding'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.coupon_viewpager, "field 'viewPager'", NSViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.iv_back = null;
    target.iv_confirm = null;
    target.sliding = null;
    target.viewPager = null;

    // Removing the listener also drops the activity reference captured by the anonymous listener
    // class.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
