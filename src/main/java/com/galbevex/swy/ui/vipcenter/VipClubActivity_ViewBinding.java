/*
 * Binds VipClubActivity's bottom navigation bar with ButterKnife and clears it again in unbind. A
 * second unbind throws IllegalStateException.
 */
package com.galbevex.swy.ui.vipcenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galbevex.swy.R;

public class VipClubActivity_ViewBinding implements Unbinder {
    private VipClubActivity target;

    @UiThread
    public VipClubActivity_ViewBinding(VipClubActivity target) {
        // The view is looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipClubActivity_ViewBinding(VipClubActivity target, View source) {
        this.target = target;

        // In ButterKnife, this throws IllegalStateException if main_navigation is missing or is
        // not a BottomNavigationView.
        target.mainNavigation = Utils.findRequiredViewAsType(source, R.id.main_navigation, "field 'mainNavigation'", BottomNavigationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipClubActivity target = this.target;
        // The target is null after the first call, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainNavigation = null;
    }
}
