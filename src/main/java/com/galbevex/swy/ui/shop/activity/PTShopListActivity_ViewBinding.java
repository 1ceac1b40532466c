/*
 * Connects PTShopListActivity's three view fields to views found by id, and releases them again.
 * The two-argument constructor looks up each view in the given source view and fails if one is
 * missing or has the wrong type. The one-argument form searches the activity window's decor view
 * instead. unbind clears the fields and may run only once.
 */
package com.galbevex.swy.ui.shop.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class PTShopListActivity_ViewBinding implements Unbinder {
    private PTShopListActivity target;

    @UiThread
    public PTShopListActivity_ViewBinding(PTShopListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PTShopListActivity_ViewBinding(PTShopListActivity target, View source) {
        this.target = target;

        target.customHeadLayout = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customHeadLayout'", CustomHeadLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_pt_shop_list_rcv, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PTShopListActivity target = this.target;
        // A second unbind call throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customHeadLayout = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
