/*
 * Connects FindHomeActivity's fields to views in its layout and wires three clickable areas (the
 * avatar, the follow area and the fans area) to onViewClicked, which switches on the view id.
 * Every lookup is required and throws at binding time if the view is missing or has the wrong
 * class. The clickable views are kept separately so unbind can detach their listeners after
 * clearing the activity's fields.
 */
package com.galbevex.swy.ui.find.findhome;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class FindHomeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, where the null value also marks the bindings as released.
     */
    private FindHomeActivity target;

    /**
     * Kept only so unbind can remove the three click listeners.
     */
    private View viewUserPhoto;
    private View viewFocus;
    private View viewFans;

    @UiThread
    public FindHomeActivity_ViewBinding(FindHomeActivity target) {
        // The window's decor view is the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindHomeActivity_ViewBinding(final FindHomeActivity target, View source) {
        this.target = target;

        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // The avatar is both a field and a click source, so it is found as a plain View, cast into
        // the field and kept for its listener.
        View user_photo = Utils.findRequiredView(source, R.id.user_photo, "field 'user_photo' and method 'onViewClicked'");
        target.user_photo = Utils.castView(user_photo, R.id.user_photo, "field 'user_photo'", RoundedImageView.class);
        viewUserPhoto = user_photo;
        // Debouncing drops repeat taps that come before the first is handled, so one tap opens at
        // most one screen.
        user_photo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only the field is bound here; FindHomeActivity sets this button's click listener itself
        // once counts arrive.
        target.edit_userInfo = Utils.findRequiredViewAsType(source, R.id.edit_userInfo, "field 'edit_userInfo'", TextView.class);
        target.focus_num = Utils.findRequiredViewAsType(source, R.id.focus_num, "field 'focus_num'", TextView.class);
        target.fans_num = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'fans_num'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        // The follow and fans areas get no activity field; they exist here only as click sources
        // for onViewClicked.
        View rl_focus = Utils.findRequiredView(source, R.id.rl_focus, "method 'onViewClicked'");
        viewFocus = rl_focus;
        rl_focus.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View rl_fans = Utils.findRequiredView(source, R.id.rl_fans, "method 'onViewClicked'");
        viewFans = rl_fans;
        rl_fans.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FindHomeActivity target = this.target;
        // A second call throws, because target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.tablayout = null;
        target.viewPager = null;
        target.user_photo = null;
        target.edit_userInfo = null;
        target.focus_num = null;
        target.fans_num = null;
        target.titleLayout = null;
        target.appbarLayout = null;
        target.coordinatorLayout = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the activity.
        viewUserPhoto.setOnClickListener(null);
        viewUserPhoto = null;
        viewFocus.setOnClickListener(null);
        viewFocus = null;
        viewFans.setOnClickListener(null);
        viewFans = null;
    }
}
