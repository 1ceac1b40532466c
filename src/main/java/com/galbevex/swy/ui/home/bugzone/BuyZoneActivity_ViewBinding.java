/*
 * Binds BuyZoneActivity to its views with ButterKnife. The constructor looks up each view id in
 * the source view and assigns it to the matching activity field. findRequired fails at once if an
 * id is missing. The tv_search view is wired to search through a debouncing listener. unbind nulls
 * those fields, removes the listener and clears the target, so a second unbind throws.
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

public class BuyZoneActivity_ViewBinding implements Unbinder {
  private BuyZoneActivity target;

  private View searchView;

  @UiThread
  public BuyZoneActivity_ViewBinding(BuyZoneActivity target) {
    // Binds against the window's decor view, so it has to run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyZoneActivity_ViewBinding(final BuyZoneActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.relative_head = Utils.findRequiredViewAsType(source, R.id.relative_head, "field 'relative_head'", RelativeLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.zoneRoot = Utils.findRequiredViewAsType(source, R.id.zone_root, "field 'zoneRoot'", RelativeLayout.class);
    searchView = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    // DebouncingOnClickListener drops clicks that arrive too soon after the last one before
    // calling search.
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyZoneActivity target = this.target;
    // The target being null marks that unbind has already run.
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

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
