/*
 * Binds the home fragment's views from an inflated layout root into the fragment's fields, and
 * routes clicks on three views to the fragment's search method. The constructor looks up each view
 * by id and throws if one is missing or has the wrong type. It also keeps the three clickable
 * views in private fields so that unbind can detach their listeners. unbind nulls every field it
 * set, and because it clears its own fragment reference first, a second call throws.
 */
package com.galbevex.swy.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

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
import com.galbevex.swy.view.CustomTextView;
import com.galbevex.swy.wheel.tablayout.TabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind uses it as the flag that detects a repeated call.
     */
    private HomeFragment fragment;
    /**
     * Held only so unbind can remove this view's listener; the fragment field tv_search is cleared
     * separately.
     */
    private View searchView;
    private View scanLayout;
    private View vipCodeLayout;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment fragment, View source) {
        this.fragment = fragment;

        // Each lookup passes a description that appears in the exception message when the id is
        // absent or the view has another type.
        fragment.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
        fragment.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        fragment.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
        fragment.relative_head = Utils.findRequiredViewAsType(source, R.id.relative_head, "field 'relative_head'", RelativeLayout.class);
        fragment.iv_scan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
        fragment.tv_scan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tv_scan'", TextView.class);
        fragment.iv_vipcode = Utils.findRequiredViewAsType(source, R.id.iv_vipcode, "field 'iv_vipcode'", ImageView.class);
        fragment.tv_vipcode = Utils.findRequiredViewAsType(source, R.id.tv_vipcode, "field 'tv_vipcode'", TextView.class);
        // Looked up as a plain View first so the same reference can be cast into tv_search and
        // also receive the click listener.
        View view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'search'");
        fragment.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", CustomTextView.class);
        searchView = view;
        // The debouncing listener filters rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View clickedView) {
                                        fragment.search(clickedView);
                                    }
                                });

        fragment.home_tablayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'home_tablayout'", TabLayout.class);
        fragment.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        fragment.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
        fragment.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", ImageView.class);
        // ll_scan and ll_vipcode get only a listener and no field; all three listeners call the
        // same search(View), so the fragment tells them apart by the clicked view.
        view = Utils.findRequiredView(source, R.id.ll_scan, "method 'search'");
        scanLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.search(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_vipcode, "method 'search'");
        vipCodeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.search(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment fragment = this.fragment;
        // Guards against a second unbind, which would otherwise dereference listener views that
        // are already null.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields so any reentrant call hits the guard above.
        this.fragment = null;

        fragment.statusBar = null;
        fragment.recyclerview = null;
        fragment.refreshlayout = null;
        fragment.relative_head = null;
        fragment.iv_scan = null;
        fragment.tv_scan = null;
        fragment.iv_vipcode = null;
        fragment.tv_vipcode = null;
        fragment.tv_search = null;
        fragment.home_tablayout = null;
        fragment.viewPager = null;
        fragment.appBarLayout = null;
        fragment.test = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // captures the fragment and would keep it reachable through the view.
        searchView.setOnClickListener(null);
        searchView = null;
        scanLayout.setOnClickListener(null);
        scanLayout = null;
        vipCodeLayout.setOnClickListener(null);
        vipCodeLayout = null;
    }
}
