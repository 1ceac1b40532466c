/*
 * Looks up MaterialCenterFragment's refresh layout and RecyclerView in the given view on
 * construction and fails if either id is missing or has the wrong type. unbind clears both fields.
 */
package com.galbevex.swy.ui.partnercenter.material;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;

public class MaterialCenterFragment_ViewBinding implements Unbinder {
    private MaterialCenterFragment target;

    @UiThread
    public MaterialCenterFragment_ViewBinding(MaterialCenterFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.findchild_recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialCenterFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
