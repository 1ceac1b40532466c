/*
 * Looks up SeeFragment's tab layout and pager inside the given fragment view and clears both
 * references on unbind. A missing or mistyped view fails at bind time rather than later.
 */
package com.galbevex.swy.ui.mine.seecollect.see;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.swy.R;

public class SeeFragment_ViewBinding implements Unbinder {
  private SeeFragment target;

  @UiThread
  public SeeFragment_ViewBinding(SeeFragment target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.see_sliding, "field 'tablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.see_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeFragment target = this.target;
    // Calling unbind twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
  }
}
