/*
 * Assigns AllowanceDetailActivity's header, tab strip and ViewPager fields from a given root view
 * by id and type, and clears them in unbind. It registers no click listeners.
 */
package com.galbevex.swy.ui.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class AllowanceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the fields were already released.
   */
  private AllowanceDetailActivity target;

  @UiThread
  public AllowanceDetailActivity_ViewBinding(AllowanceDetailActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllowanceDetailActivity_ViewBinding(AllowanceDetailActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.sliding = Utils.findRequiredViewAsType(source, R.id.slidingtab, "field 'sliding'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllowanceDetailActivity target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.sliding = null;
    target.viewPager = null;
  }
}
