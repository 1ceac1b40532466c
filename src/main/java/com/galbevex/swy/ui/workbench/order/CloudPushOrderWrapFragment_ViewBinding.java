/*
 * Finds the tab strip and pager of the pushed-order wrapper fragment in its layout and assigns
 * them to its fields, then nulls them on unbind. Both lookups are required and typed, so a missing
 * or mismatched view fails in the constructor. A second unbind throws once target has been
 * cleared.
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

public class CloudPushOrderWrapFragment_ViewBinding implements Unbinder {
  private CloudPushOrderWrapFragment target;

  @UiThread
  public CloudPushOrderWrapFragment_ViewBinding(CloudPushOrderWrapFragment target, View source) {
    this.target = target;

    target.sliding = Utils.findRequiredViewAsType(source, R.id.order_sliding, "field 'sliding'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudPushOrderWrapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliding = null;
    target.viewPager = null;
  }
}
