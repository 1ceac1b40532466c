/*
 * Finds the tab strip and the pager of the order wrapper fragment in its inflated layout and
 * writes them into its fields, then nulls them on unbind. Both lookups are required and typed, so
 * a missing or wrongly typed view fails in the constructor. A second unbind throws because target
 * is cleared on the first.
 */
package com.galbevex.swy.ui.workbench.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.swy.R;

public class CloudOrderWrapFragment_ViewBinding implements Unbinder {
  private CloudOrderWrapFragment target;

  @UiThread
  public CloudOrderWrapFragment_ViewBinding(CloudOrderWrapFragment target, View source) {
    this.target = target;

    target.sliding = Utils.findRequiredViewAsType(source, R.id.order_sliding, "field 'sliding'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudOrderWrapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliding = null;
    target.viewPager = null;
  }
}
