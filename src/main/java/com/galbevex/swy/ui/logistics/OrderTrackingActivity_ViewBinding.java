/*
 * Connects OrderTrackingActivity's three view fields, including tv_text, to views found by id, and
 * clears them again on unbind. The one-argument constructor searches the activity's window decor
 * view; the two-argument one searches any given root. Each lookup is required and typed, so a
 * missing view or a view of the wrong class fails at construction. unbind may run only once: the
 * target reference is cleared first, and a second call throws IllegalStateException.
 */
package com.galbevex.swy.ui.logistics;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class OrderTrackingActivity_ViewBinding  implements Unbinder {
    private OrderTrackingActivity target;

    @UiThread
    public OrderTrackingActivity_ViewBinding(OrderTrackingActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public OrderTrackingActivity_ViewBinding(OrderTrackingActivity target, View source) {
        this.target = target;

        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tv_text = Utils.findRequiredViewAsType(source,R.id.ordertracking_text, "field 'tv_text'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        OrderTrackingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;

        target.recyclerview = null;
        target.tv_text=null;
    }
}
