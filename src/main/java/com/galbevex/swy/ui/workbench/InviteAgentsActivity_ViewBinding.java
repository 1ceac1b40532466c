/*
 * Butter Knife binding for InviteAgentsActivity. It fills the header and list fields, and sends
 * taps on the share-all view through a debouncing listener to the Activity's click method. unbind
 * clears the fields and removes that listener.
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class InviteAgentsActivity_ViewBinding implements Unbinder {
    private InviteAgentsActivity target;

    /**
     * Kept so unbind can detach the click listener it installed.
     */
    private View inviteAllView;

    @UiThread
    public InviteAgentsActivity_ViewBinding(InviteAgentsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteAgentsActivity_ViewBinding(final InviteAgentsActivity target, View source) {
        this.target = target;

        View view;
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_invite_agent_rcv, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.activity_invite_agent_all, "method 'click'");
        inviteAllView = view;
        // The debouncing listener ignores rapid repeat taps, so one burst of taps opens the share
        // dialog once.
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
        InviteAgentsActivity target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.recyclerView = null;

        // Removing the listener stops the view from keeping the Activity reachable through the
        // anonymous listener.
        inviteAllView.setOnClickListener(null);
        inviteAllView = null;
    }
}
