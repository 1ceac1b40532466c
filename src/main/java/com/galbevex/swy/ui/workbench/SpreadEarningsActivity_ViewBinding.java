/*
 * Connects SpreadEarningsActivity's three view fields to the views with matching ids when
 * constructed, and sets them back to null in unbind. The one-argument constructor searches the
 * activity's window decor view.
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

public class SpreadEarningsActivity_ViewBinding implements Unbinder {
    private SpreadEarningsActivity target;

    @UiThread
    public SpreadEarningsActivity_ViewBinding(SpreadEarningsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpreadEarningsActivity_ViewBinding(SpreadEarningsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type, so a layout lacking any of these ids fails at bind time.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.collectplace_recycler, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpreadEarningsActivity target = this.target;
        // Unbind may run only once. Afterwards the fields are null, so late callbacks must check
        // them, as finishRefresh does.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind call hit the exception above instead of
        // touching the activity again.
        this.target = null;

        target.customhead = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
