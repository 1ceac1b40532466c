/*
 * Binds the list screen's header, recycler, refresh layout and filter container to
 * GiftShopListActivity's fields, and clears them in unbind. No click listeners are attached, so
 * unbind only nulls fields. The one-argument constructor searches the window's decor view. unbind
 * may run once; a second call throws IllegalStateException.
 */
package com.galbevex.swy.ui.shop;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class GiftShopListActivity_ViewBinding implements Unbinder {
    private GiftShopListActivity target;

    @UiThread
    public GiftShopListActivity_ViewBinding(GiftShopListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiftShopListActivity_ViewBinding(GiftShopListActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException if the id is missing or the view is not of the given class,
        // and the message names the field.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
        target.filter = Utils.findRequiredViewAsType(source, R.id.shoplist_filter, "field 'filter'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftShopListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.recyclerview = null;
        target.refreshlayout = null;
        target.filter = null;
    }
}
