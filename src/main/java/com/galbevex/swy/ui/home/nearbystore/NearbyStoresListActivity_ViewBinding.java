/*
 * Connects the list screen's header, list and refresh layout fields to views found by id, and
 * clears them again. Each lookup fails if the view is missing or has another type, and unbind may
 * run only once; a second call throws.
 */
package com.galbevex.swy.ui.home.nearbystore;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class NearbyStoresListActivity_ViewBinding implements Unbinder {
    private NearbyStoresListActivity target;

    @UiThread
    public NearbyStoresListActivity_ViewBinding(NearbyStoresListActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NearbyStoresListActivity_ViewBinding(NearbyStoresListActivity target, View source) {
        this.target = target;

        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbyStoresListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call throw.
        this.target = null;

        target.customhead = null;
        target.recyclerview = null;
        target.refreshLayout = null;
    }
}
