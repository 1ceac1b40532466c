/*
 * Connects InvitationRecordActivity's three annotated view fields to views inside a given root and
 * clears them again. The one-argument constructor uses the window's decor view as that root, and
 * each lookup fails if the view with that id is missing or has a different type. unbind can be
 * called only once; a second call throws because target has already been cleared.
 */
package com.galbevex.swy.ui.home.invitationzone;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class InvitationRecordActivity_ViewBinding implements Unbinder {
    private InvitationRecordActivity target;

    @UiThread
    public InvitationRecordActivity_ViewBinding(InvitationRecordActivity target) {
        // The content view must already be set, because the lookups search the decor view's tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitationRecordActivity_ViewBinding(InvitationRecordActivity target, View source) {
        this.target = target;

        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        InvitationRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind reach the exception above.
        this.target = null;

        target.customhead = null;
        target.recyclerview = null;
        target.refreshlayout = null;
    }
}
