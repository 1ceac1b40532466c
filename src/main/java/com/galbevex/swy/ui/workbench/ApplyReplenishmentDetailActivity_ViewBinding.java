/*
 * Connects the detail activity to its layout. The constructor looks up each view by id under the
 * given root, casts it to the field's type and stores it on the activity. It also wires the call
 * button to the activity's click method through a debouncing listener. unbind reverses this by
 * nulling each field and detaching the listener, and it may run only once.
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.RoundImageView;

public class ApplyReplenishmentDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private ApplyReplenishmentDetailActivity activity;
    /**
     * Kept so that unbind can remove the click listener installed here.
     */
    private View clickView;

    @UiThread
    public ApplyReplenishmentDetailActivity_ViewBinding(ApplyReplenishmentDetailActivity activity) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's content.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ApplyReplenishmentDetailActivity_ViewBinding(ApplyReplenishmentDetailActivity activity, View source) {
        this.activity = activity;
        // Each lookup is required: findRequiredViewAsType throws if the id is missing or the view
        // has the wrong type, and the quoted text names the field in that error message.
        activity.customHeadLayout = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customHeadLayout'", CustomHeadLayout.class);
        activity.tvState = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_state, "field 'tvState'", TextView.class);
        activity.ivState = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_state_icon, "field 'ivState'", ImageView.class);
        activity.tvStateInfo = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_state_time, "field 'tvStateInfo'", TextView.class);
        activity.ivHead = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_head, "field 'ivHead'", RoundImageView.class);
        activity.tvName1 = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_name1, "field 'tvName1'", TextView.class);
        activity.tvName2 = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_user_name2, "field 'tvName2'", TextView.class);
        activity.tvLevel = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_level, "field 'tvLevel'", TextView.class);
        activity.tvPhone = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_phone, "field 'tvPhone'", TextView.class);
        activity.tvMoney = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_money, "field 'tvMoney'", TextView.class);
        activity.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_money1, "field 'tvMoney1'", TextView.class);
        activity.tvDiscount = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_discount, "field 'tvDiscount'", TextView.class);
        activity.tvOrder = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_order, "field 'tvOrder'", TextView.class);
        activity.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_apply_time, "field 'tvApplyTime'", TextView.class);
        activity.tvPayType = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_pay_type, "field 'tvPayType'", TextView.class);
        activity.tvPayTime = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_pay_time, "field 'tvPayTime'", TextView.class);
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_rcv, "field 'recyclerView'", RecyclerView.class);
        // The description names the target method in the error raised if the call button is
        // missing.
        clickView = Utils.findRequiredView(source, R.id.activity_apply_replenishment_detail_call, "method 'click'");
        // The debouncing listener suppresses rapid repeat taps, so one press leads to a single
        // click call.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.click(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyReplenishmentDetailActivity target = activity;
        // A second unbind throws here instead of running on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views, so the guard above trips on any later call.
        activity = null;

        target.customHeadLayout = null;
        target.tvState = null;
        target.ivState = null;
        target.tvStateInfo = null;
        target.ivHead = null;
        target.tvName1 = null;
        target.tvName2 = null;
        target.tvLevel = null;
        target.tvPhone = null;
        target.tvMoney = null;
        target.tvMoney1 = null;
        target.tvDiscount = null;
        target.tvOrder = null;
        target.tvApplyTime = null;
        target.tvPayType = null;
        target.tvPayTime = null;
        target.recyclerView = null;

        // The anonymous listener captures the activity, so detaching it drops that reference from
        // the button.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
