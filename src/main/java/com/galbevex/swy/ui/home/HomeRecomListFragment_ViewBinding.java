/*
 * Looks up the list fragment's recycler view and refresh layout in the inflated root and stores
 * them in its fields, throwing if either id is missing or of the wrong type. unbind nulls both
 * fields, and because it clears its own fragment reference first, a second call throws.
 */
package com.galbevex.swy.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;

public class HomeRecomListFragment_ViewBinding implements Unbinder {
    private HomeRecomListFragment fragment;

    @UiThread
    public HomeRecomListFragment_ViewBinding(HomeRecomListFragment fragment, View source) {
        this.fragment = fragment;

        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        fragment.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeRecomListFragment fragment = this.fragment;
        // Guards against a second unbind.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

        this.fragment = null;

        fragment.recyclerView = null;
        fragment.refreshlayout = null;
    }
}
