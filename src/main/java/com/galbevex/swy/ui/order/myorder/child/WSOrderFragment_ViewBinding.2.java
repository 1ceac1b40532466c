package com.galbevex.swy.ui.order.myorder.child;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;

/**
 * Binds the fragment's recycler and refresh views from source. Unbind nulls both fields, so the
 * fragment must not touch them after that.
 */
public class WSOrderFragment_ViewBinding implements Unbinder {
    private WSOrderFragment target;

    @UiThread
    public WSOrderFragment_ViewBinding(WSOrderFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WSOrderFragment target = this.target;
        // The target is cleared on the first call, so a second unbind throws instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
