/*
 * Connects the detail activity's fields to the views in its layout and routes three buttons to its
 * click method. The constructor looks up each id under the given root view. Utils.findRequiredView
 * throws if an id is missing or the view has the wrong type, so a layout change can break opening
 * the screen. The reject, call and approve views get a DebouncingOnClickListener, which ignores
 * rapid repeat taps before calling click. unbind undoes all of this, and it must run at most once.
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class ApplyReplenishmentSubordinateDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value means the bindings are already
     * released.
     */
    private ApplyReplenishmentSubordinateDetailActivity target;

    /**
     * Each clickable view is stored so that unbind can remove its listener later.
     */
    private View viewDisagree;
    private View viewCall;
    private View viewAgree;

    @UiThread
    public ApplyReplenishmentSubordinateDetailActivity_ViewBinding(ApplyReplenishmentSubordinateDetailActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyReplenishmentSubordinateDetailActivity_ViewBinding(ApplyReplenishmentSubordinateDetailActivity target, View source) {
        this.target = target;

        View view;
        target.customHeadLayout = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customHeadLayout'", CustomHeadLayout.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_state, "field 'tvState'", TextView.class);
        target.ivState = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_state_icon, "field 'ivState'", ImageView.class);
        target.tvStateInfo = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_state_time, "field 'tvStateInfo'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_head, "field 'ivHead'", RoundImageView.class);
        target.tvName1 = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_name1, "field 'tvName1'", TextView.class);
        target.tvName2 = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_user_name2, "field 'tvName2'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_level, "field 'tvLevel'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_phone, "field 'tvPhone'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_money, "field 'tvMoney'", TextView.class);
        target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_money1, "field 'tvMoney1'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_discount, "field 'tvDiscount'", TextView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_order, "field 'tvOrder'", TextView.class);
        target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_apply_time, "field 'tvApplyTime'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_pay_type, "field 'tvPayType'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_pay_time, "field 'tvPayTime'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_rcv, "field 'recyclerView'", RecyclerView.class);
        target.rlAgree = Utils.findRequiredViewAsType(source, R.id.activity_apply_replenishment_detail_subordinate_agree_rl, "field 'rlAgree'", RelativeLayout.class);
        // The reject view is both a field and a click source, so it is found once, then cast into
        // the field and given a listener.
        view = Utils.findRequiredView(source, R.id.activity_apply_replenishment_detail_subordinate_disagree, "field 'tvDisagree' and method 'click'");
        target.tvDisagree = Utils.castView(view, R.id.activity_apply_replenishment_detail_subordinate_disagree, "field 'tvDisagree'", TextView.class);
        viewDisagree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The call and approve ids have no field in the activity and are only looked up to attach
        // the click listener.
        view = Utils.findRequiredView(source, R.id.activity_apply_replenishment_detail_call, "method 'click'");
        viewCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_apply_replenishment_detail_subordinate_agree, "method 'click'");
        viewAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyReplenishmentSubordinateDetailActivity target = this.target;
        // A second call finds target already null and throws, so the owner must call unbind only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbind, and removing the
        // listeners stops the views from calling back into the activity.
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
        target.rlAgree = null;
        target.tvDisagree = null;

        viewDisagree.setOnClickListener(null);
        viewDisagree = null;
        viewCall.setOnClickListener(null);
        viewCall = null;
        viewAgree.setOnClickListener(null);
        viewAgree = null;
    }
}
