/*
 * Looks up the header, tab strip and pager of WorkbenchMyTeamActivity by id and stores them in its
 * fields; unbind clears those fields again. No click listeners are attached, so no extra views are
 * kept.
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class WorkbenchMyTeamActivity_ViewBinding implements Unbinder {
  private WorkbenchMyTeamActivity target;

  @UiThread
  public WorkbenchMyTeamActivity_ViewBinding(WorkbenchMyTeamActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkbenchMyTeamActivity_ViewBinding(WorkbenchMyTeamActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkbenchMyTeamActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.tablayout = null;
    target.viewpager = null;
  }
}
