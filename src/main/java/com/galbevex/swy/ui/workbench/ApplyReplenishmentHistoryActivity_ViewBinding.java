/*
 * Binds the history activity's header, tab layout and view pager from the given root view, and
 * clears them again in unbind, which may be called only once.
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

public class ApplyReplenishmentHistoryActivity_ViewBinding implements Unbinder {
    private ApplyReplenishmentHistoryActivity target;

    @UiThread
    public ApplyReplenishmentHistoryActivity_ViewBinding(ApplyReplenishmentHistoryActivity target) {
        // Searches the whole window's decor view for the three ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyReplenishmentHistoryActivity_ViewBinding(ApplyReplenishmentHistoryActivity target, View source) {
        this.target = target;
        // Each required lookup throws if its id is missing or the view has another type.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.sliding = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'sliding'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyReplenishmentHistoryActivity target = this.target;
        // A repeated unbind throws IllegalStateException, because target was set to null the first
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.sliding = null;
        target.viewPager = null;
    }
}
