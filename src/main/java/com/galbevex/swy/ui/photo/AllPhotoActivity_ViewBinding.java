/*
 * Binds AllPhotoActivity's header, tab bar and view pager fields to views found under a root view.
 * If an id is missing or has the wrong type, it throws with the field name in the message. unbind
 * sets those fields back to null.
 */
package com.galbevex.swy.ui.photo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class AllPhotoActivity_ViewBinding implements Unbinder {
    private AllPhotoActivity target;

    @UiThread
    public AllPhotoActivity_ViewBinding(AllPhotoActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllPhotoActivity_ViewBinding(AllPhotoActivity target, View source) {
        this.target = target;

        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.sliding = Utils.findRequiredViewAsType(source, R.id.allphoto_sliding, "field 'sliding'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllPhotoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of running again.
        this.target = null;

        target.customhead = null;
        target.sliding = null;
        target.viewPager = null;
    }
}
