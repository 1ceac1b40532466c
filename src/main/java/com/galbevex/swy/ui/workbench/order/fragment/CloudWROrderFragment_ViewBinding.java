/*
 * Connects CloudWROrderFragment's recyclerView and refreshLayout fields to the views with ids
 * recyclerview and refreshlayout inside the given root view. The lookup fails if either view is
 * missing or has the wrong type. unbind nulls both fields along with the stored target.
 */
package com.galbevex.swy.ui.workbench.order.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;

public class CloudWROrderFragment_ViewBinding implements Unbinder {
    private CloudWROrderFragment target;

    @UiThread
    public CloudWROrderFragment_ViewBinding(CloudWROrderFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudWROrderFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // With the target cleared first, a second unbind call throws instead of touching the
        // fragment again.
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
