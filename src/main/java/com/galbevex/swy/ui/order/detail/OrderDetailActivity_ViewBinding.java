/*
 * Fills the activity's six view fields from a root view and clears them again in unbind. The
 * one-argument constructor uses the window's decor view as that root, so it must run after the
 * layout has been set. Each lookup is required, so a missing id or a view of the wrong type fails
 * during binding instead of leaving a null field.
 */
package com.galbevex.swy.ui.order.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity target;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Searching from the decor view covers the whole window, including the bottom bar and the
        // header.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        this.target = target;

        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.orderdetail_recyclerview, "field 'recyclerView'", RecyclerView.class);
        // view_bottom is found as a plain View, so no cast is checked for it.
        target.view_bottom = Utils.findRequiredView(source, R.id.orderdetail_bottom, "field 'view_bottom'");
        target.tv_red = Utils.findRequiredViewAsType(source, R.id.order_btm_bt_red, "field 'tv_red'", TextView.class);
        target.tv_ash1 = Utils.findRequiredViewAsType(source, R.id.order_btm_bt_ash1, "field 'tv_ash1'", TextView.class);
        target.tv_ash2 = Utils.findRequiredViewAsType(source, R.id.order_btm_bt_ash2, "field 'tv_ash2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, all six fields are null again, just as they were before binding.
        target.customhead = null;
        target.recyclerView = null;
        target.view_bottom = null;
        target.tv_red = null;
        target.tv_ash1 = null;
        target.tv_ash2 = null;
    }
}
