/*
 * Binds InvitedActivity's header, tab layout and pager fields to views looked up by id, and clears
 * them again on unbind.
 */
package com.galbevex.swy.ui.mine.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class InvitedActivity_ViewBinding implements Unbinder {
  private InvitedActivity target;

  @UiThread
  public InvitedActivity_ViewBinding(InvitedActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitedActivity_ViewBinding(InvitedActivity target, View source) {
    this.target = target;

    // Throws with the field name in the message when the id is missing or the view has another
    // type.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.sliding = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'sliding'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitedActivity target = this.target;
    // Because target is set to null first, a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.sliding = null;
    target.viewPager = null;
  }
}
