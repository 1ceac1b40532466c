/*
 * Connects MSShopListActivity's header, tab strip and pager fields to the views with the matching
 * ids, and clears them again later. The one-argument constructor searches from the activity's
 * window decor view, and unbind nulls the fields; unbind may run only once.
 */
package com.galbevex.swy.ui.shop.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.tablayout.TabLayout;

public class MSShopListActivity_ViewBinding implements Unbinder {
  private MSShopListActivity target;

  @UiThread
  public MSShopListActivity_ViewBinding(MSShopListActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MSShopListActivity_ViewBinding(MSShopListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout and the field types must stay in step.
    target.customHeadLayout = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customHeadLayout'", CustomHeadLayout.class);
    target.home_tablayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'home_tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MSShopListActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customHeadLayout = null;
    target.home_tablayout = null;
    target.viewPager = null;
  }
}
