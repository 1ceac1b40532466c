/*
 * Attaches NormalShopFragment's recyclerView and refreshLayout fields to the views with the
 * matching ids in the given root view. The constructor fails if either view is absent or of the
 * wrong class. unbind clears both fields and drops the fragment reference, so a second unbind
 * throws IllegalStateException.
 */
package com.galbevex.swy.ui.workbench.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;

public class NormalShopFragment_ViewBinding implements Unbinder {
    private NormalShopFragment target;

    @UiThread
    public NormalShopFragment_ViewBinding(NormalShopFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.collectplace_recycler, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NormalShopFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
