/*
 * Wires WelfareHomeActivity's four view fields to their layout ids and sends clicks on the rules
 * view to showRuleDialog. The click goes through a DebouncingOnClickListener, which drops rapid
 * repeat taps before they reach the activity. unbind nulls the fields, detaches the listener, and
 * throws IllegalStateException if it is called a second time.
 */
package com.galbevex.swy.ui.shop.getwelfare;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class WelfareHomeActivity_ViewBinding implements Unbinder {
    private WelfareHomeActivity activity;
    /**
     * Kept so unbind can remove the click listener from the rules view.
     */
    private View ruleButton;

    @UiThread
    public WelfareHomeActivity_ViewBinding(WelfareHomeActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public WelfareHomeActivity_ViewBinding(final WelfareHomeActivity activity, View view) {
        this.activity = activity;
        activity.customHeadLayout = Utils.findRequiredViewAsType(view, R.id.customhead, "field 'customHeadLayout'", CustomHeadLayout.class);
        activity.refreshLayout = Utils.findRequiredViewAsType(view, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.rec_recyclerview, "field 'recyclerView'", RecyclerView.class);
        activity.tvUserStatus = Utils.findRequiredViewAsType(view, R.id.activity_welfare_home_used, "field 'tvUserStatus'", TextView.class);
        // The description string is used only in the error raised when the view is missing.
        View view2 = Utils.findRequiredView(view, R.id.activity_welfare_home_rule, "method 'showRuleDialog'");
        ruleButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.showRuleDialog();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WelfareHomeActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.customHeadLayout = null;
        activity.refreshLayout = null;
        activity.recyclerView = null;
        activity.tvUserStatus = null;

        // Removing the listener releases the anonymous class's captured reference to the activity
        // from the view.
        ruleButton.setOnClickListener(null);
        ruleButton = null;
    }
}
