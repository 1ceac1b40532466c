/*
 * Binds the header, tab and pager views of PartnerEquityDetailActivity to its fields by resource
 * id, and clears them again on unbind.
 */
package com.galbevex.swy.ui.partnercenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class PartnerEquityDetailActivity_ViewBinding implements Unbinder {
  private PartnerEquityDetailActivity target;

  @UiThread
  public PartnerEquityDetailActivity_ViewBinding(PartnerEquityDetailActivity target) {
    // With no explicit root, the views are looked up in the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerEquityDetailActivity_ViewBinding(PartnerEquityDetailActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerEquityDetailActivity target = this.target;
    // A second unbind fails fast, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.tablayout = null;
    target.viewPager = null;
  }
}
