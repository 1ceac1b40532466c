/*
 * Connects the history screen's header, tab strip and view pager fields to their layout views
 * under a root view. Each lookup throws if the id is missing or has the wrong type. unbind clears
 * all three fields and throws if it is called a second time.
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

public class ApplyReplenishmentSubordinateHistoryActivity_ViewBinding implements Unbinder {
    private ApplyReplenishmentSubordinateHistoryActivity target;

    @UiThread
    public ApplyReplenishmentSubordinateHistoryActivity_ViewBinding(ApplyReplenishmentSubordinateHistoryActivity target) {
        // Uses the window's decor view as the root, so it must run after the layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyReplenishmentSubordinateHistoryActivity_ViewBinding(ApplyReplenishmentSubordinateHistoryActivity target, View source) {
        this.target = target;

        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.sliding = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'sliding'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyReplenishmentSubordinateHistoryActivity target = this.target;
        // A null target means unbind has already run, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.sliding = null;
        target.viewPager = null;
    }
}
