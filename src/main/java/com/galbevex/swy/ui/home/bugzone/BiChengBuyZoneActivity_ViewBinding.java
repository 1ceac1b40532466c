/*
 * Binds the activity's fields by view id, wires the search view's click to search(), and clears
 * everything on unbind. The one-argument constructor uses the window's decor view as the lookup
 * root. Each required lookup fails with a message naming the field if the id is absent or the view
 * type differs. unbind must be called at most once.
 */
package com.galbevex.swy.ui.home.bugzone;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.tablayout.TabLayout;

/**
 * Bind function：申明注解view对象
 */
public class BiChengBuyZoneActivity_ViewBinding implements Unbinder {
  private BiChengBuyZoneActivity target;

  @UiThread
  public BiChengBuyZoneActivity_ViewBinding(BiChengBuyZoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BiChengBuyZoneActivity_ViewBinding(final BiChengBuyZoneActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils
            .findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils
            .findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.relative_head = Utils
            .findRequiredViewAsType(source, R.id.relative_head, "field 'relative_head'", RelativeLayout.class);
    target.tablayout = Utils
            .findRequiredViewAsType(source, R.id.tabLayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils
            .findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils
            .findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.zoneRoot = Utils.findRequiredViewAsType(source, R.id.zone_root, "field 'zoneRoot'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    searchView = view;
    // Routes clicks through DebouncingOnClickListener, which filters rapid repeat clicks before
    // calling search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.search(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BiChengBuyZoneActivity target = this.target;
    // target is nulled first, so a second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
    target.refreshlayout = null;
    target.relative_head = null;
    target.tablayout = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.zoneRoot = null;
    // Removing the listener drops its reference to the activity; searchView is kept as a field
    // only for this step.
    searchView.setOnClickListener(null);
    searchView = null;
  }

  private View searchView;
}
