/*
 * Binds PartnerCenterActivity's navigation bar from the window's decor view, or from a given root.
 * unbind nulls the field and throws if it is called a second time.
 */
package com.galbevex.swy.ui.partnercenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galbevex.swy.R;

public class PartnerCenterActivity_ViewBinding implements Unbinder {
  private PartnerCenterActivity target;

  @UiThread
  public PartnerCenterActivity_ViewBinding(PartnerCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerCenterActivity_ViewBinding(PartnerCenterActivity target, View source) {
    this.target = target;

    // Fails with an exception at bind time if main_navigation is missing or is not a
    // BottomNavigationView.
    target.mainNavigation = Utils.findRequiredViewAsType(source, R.id.main_navigation, "field 'mainNavigation'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainNavigation = null;
  }
}
