/*
 * Wires an ApplyReplenishmentActivity to its layout. Eight view fields are found by id, and the
 * commit and show buttons get debounced listeners that both call target.click. unbind() nulls
 * those fields, detaches both listeners, and fails if it is called a second time.
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class ApplyReplenishmentActivity_ViewBinding implements Unbinder {
    private ApplyReplenishmentActivity target;

    /**
     * Held only so unbind() can detach the listeners, because the activity does not store these
     * two views.
     */
    private View viewCommit;
    private View viewShow;

    @UiThread
    public ApplyReplenishmentActivity_ViewBinding(ApplyReplenishmentActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyReplenishmentActivity_ViewBinding(final ApplyReplenishmentActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and names the
        // field in the message.
        target.customHeadLayout = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customHeadLayout'", CustomHeadLayout.class);
        target.tvMoneyOrigin = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_money_origin, "field 'tvMoneyOrigin'", TextView.class);
        target.tvUpper = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_name, "field 'tvUpper'", TextView.class);
        target.tvUpperLevel = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_level, "field 'tvUpperLevel'", TextView.class);
        target.tvLevel1 = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_level1, "field 'tvLevel1'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_discount, "field 'tvDiscount'", TextView.class);
        target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_money_minus, "field 'tvDiscountAmount'", TextView.class);
        target.tvActualAmount = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_money_real, "field 'tvActualAmount'", TextView.class);
        // Looked up as a plain View. A missing id fails here with a message naming the click
        // method.
        viewCommit = Utils.findRequiredView(source, R.id.activity_apply_replenishment_commit, "method 'click'");
        // A debounced listener passes only the first of several rapid taps to click, on top of the
        // ClickThrottle check inside click.
        viewCommit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        viewShow = Utils.findRequiredView(source, R.id.activity_apply_replenishment_show, "method 'click'");
        viewShow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyReplenishmentActivity target = this.target;
        // Rejects a second unbind before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customHeadLayout = null;
        target.tvMoneyOrigin = null;
        target.tvUpper = null;
        target.tvUpperLevel = null;
        target.tvLevel1 = null;
        target.tvDiscount = null;
        target.tvDiscountAmount = null;
        target.tvActualAmount = null;

        // Each listener is removed before its view reference is dropped, so the button stops
        // pointing back to the activity.
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewShow.setOnClickListener(null);
        viewShow = null;
    }
}
