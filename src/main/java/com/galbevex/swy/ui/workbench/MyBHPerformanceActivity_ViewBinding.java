/*
 * Looks up MyBHPerformanceActivity's header, list and refresh layout by id into its fields and
 * sets them to null on unbind; no click listeners are attached.
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class MyBHPerformanceActivity_ViewBinding implements Unbinder {
    private MyBHPerformanceActivity target;

    @UiThread
    public MyBHPerformanceActivity_ViewBinding(MyBHPerformanceActivity target) {
        // With no explicit root, the window's decor view is searched, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBHPerformanceActivity_ViewBinding(MyBHPerformanceActivity target, View source) {
        this.target = target;

        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        // The list comes from the collectplace_recycler id; a missing or differently typed view
        // throws, naming the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.collectplace_recycler, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBHPerformanceActivity target = this.target;
        // unbind works only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
