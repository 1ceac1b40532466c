/*
 * Connects an AgentDetailActivity to its layout. Fifteen view fields are looked up by id and
 * assigned, and the agree and refuse buttons each get a debounced listener that calls
 * target.click, which then switches on the view id. unbind() reverses this: it nulls the fields,
 * detaches both listeners and clears the target. After unbind, neither the fields nor click are
 * reached through this binding.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class AgentDetailActivity_ViewBinding implements Unbinder {
    private AgentDetailActivity target;

    /**
     * The two buttons are not fields of the activity. They are kept here only so unbind() can
     * remove their listeners.
     */
    private View viewAgree;
    private View viewRefuse;

    @UiThread
    public AgentDetailActivity_ViewBinding(AgentDetailActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgentDetailActivity_ViewBinding(final AgentDetailActivity target, View source) {
        this.target = target;

        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.ivUser = Utils.findRequiredViewAsType(source, R.id.activity_agent_detail_user_img, "field 'ivUser'", RoundedImageView.class);
        target.ivCard = Utils.findRequiredViewAsType(source, R.id.activity_agent_detail_card_img, "field 'ivCard'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_agent_detail_rcv, "field 'recyclerView'", RecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.activity_agent_detail_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.activity_agent_detail_phone, "field 'tvPhone'", TextView.class);
        target.tvCard = Utils.findRequiredViewAsType(source, R.id.activity_agent_detail_card, "field 'tvCard'", TextView.class);
        target.tvWX = Utils.findRequiredViewAsType(source, R.id.activity_agent_detail_wx, "field 'tvWX'", TextView.class);
        target.tvAccessType = Utils.findRequiredViewAsType(source, R.id.activity_agent_detail_access_type, "field 'tvAccessType'", TextView.class);
        target.tvAccessLevel = Utils.findRequiredViewAsType(source, R.id.activity_agent_detail_access_level, "field 'tvAccessLevel'", TextView.class);
        target.tvUpper = Utils.findRequiredViewAsType(source, R.id.activity_agent_detail_upper, "field 'tvUpper'", TextView.class);
        target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.activity_agent_detail_recommend, "field 'tvRecommend'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.activity_agent_detail_money, "field 'tvMoney'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.activity_agent_detail_time, "field 'tvTime'", TextView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.activity_agent_detail_note, "field 'tvNote'", TextView.class);
        // Looked up as a plain View, because the activity never stores it. A missing id fails
        // here, and the message names the click method.
        viewAgree = Utils.findRequiredView(source, R.id.activity_agent_detail_agree, "method 'click'");
        // A debounced listener passes only the first of several rapid taps to click, so a double
        // tap on agree sends one request.
        viewAgree.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        viewRefuse = Utils.findRequiredView(source, R.id.activity_agent_detail_refuse, "method 'click'");
        // Both buttons route to the same click method, which tells them apart by id.
        viewRefuse.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AgentDetailActivity target = this.target;
        // A second unbind fails here, before it can touch the button fields that were already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.ivUser = null;
        target.ivCard = null;
        target.recyclerView = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvCard = null;
        target.tvWX = null;
        target.tvAccessType = null;
        target.tvAccessLevel = null;
        target.tvUpper = null;
        target.tvRecommend = null;
        target.tvMoney = null;
        target.tvTime = null;
        target.tvNote = null;

        // Each listener is detached before its view reference is dropped, so the button no longer
        // holds a listener that points back to the activity.
        viewAgree.setOnClickListener(null);
        viewAgree = null;
        viewRefuse.setOnClickListener(null);
        viewRefuse = null;
    }
}
