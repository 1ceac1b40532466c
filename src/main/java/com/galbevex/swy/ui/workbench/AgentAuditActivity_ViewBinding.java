/*
 * Binds the three views of an AgentAuditActivity (header, tab strip and pager) into its fields by
 * resource id, and clears them again in unbind(), so those fields are usable only between
 * construction and unbind().
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class AgentAuditActivity_ViewBinding implements Unbinder {
    private AgentAuditActivity target;

    @UiThread
    public AgentAuditActivity_ViewBinding(AgentAuditActivity target) {
        // The window's decor view is the search root, so the activity's layout must already be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgentAuditActivity_ViewBinding(AgentAuditActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted field name goes into that message.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgentAuditActivity target = this.target;
        // target is cleared right after this check, so any second unbind() call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.tablayout = null;
        target.viewpager = null;
    }
}
