/*
 * Connects ShopListActivity's seven views to its fields and routes taps on back, the layout switch
 * and search to its single search(View) method. The constructor assigns the fields and keeps the
 * three clickable views. unbind, which may run only once, nulls the fields and removes those
 * listeners.
 */
package com.galbevex.swy.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomTextView;

public class ShopListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value means the binding is already cleared.
     */
    private ShopListActivity target;

    private View backView;
    private View arrangeView;
    private View searchView;

    @UiThread
    public ShopListActivity_ViewBinding(ShopListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopListActivity_ViewBinding(final ShopListActivity target, View source) {
        this.target = target;

        View view;
        target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
        // All three buttons call search(v) with the tapped view, which lets that method branch on
        // v's id. A missing id or a wrong view type throws IllegalStateException at bind time.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'search'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_arrange, "field 'iv_arrange' and method 'search'");
        target.iv_arrange = Utils.castView(view, R.id.iv_arrange, "field 'iv_arrange'", ImageView.class);
        arrangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'search'");
        target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", CustomTextView.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search(v);
            }
        });
        // The last three views are fields only and receive no listener.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
        target.filter = Utils.findRequiredViewAsType(source, R.id.shoplist_filter, "field 'filter'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopListActivity target = this.target;
        // A second unbind throws here, before any field changes.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.iv_back = null;
        target.iv_arrange = null;
        target.tv_search = null;
        target.recyclerview = null;
        target.refreshlayout = null;
        target.filter = null;

        // Detaching the listeners stops the buttons from calling search on an unbound activity.
        backView.setOnClickListener(null);
        backView = null;
        arrangeView.setOnClickListener(null);
        arrangeView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
