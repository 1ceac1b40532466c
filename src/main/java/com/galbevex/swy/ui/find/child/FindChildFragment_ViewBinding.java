/*
 * ButterKnife binder that looks up the refresh layout and the recycler view in the inflated view
 * and assigns them to the fragment's fields. unbind clears those fields and can run only once; a
 * second call finds target null and throws.
 */
package com.galbevex.swy.ui.find.child;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;

public class FindChildFragment_ViewBinding implements Unbinder {
    private FindChildFragment target;

    @UiThread
    public FindChildFragment_ViewBinding(FindChildFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so
        // the layout must contain both views.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.findchild_recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindChildFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are reset, which makes any later unbind fail with
        // the exception above.
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
