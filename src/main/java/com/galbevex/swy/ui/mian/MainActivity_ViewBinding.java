/*
 * Butter Knife binding for MainActivity. The constructor finds main_navigation under a source view
 * and stores it in mainNavigation, and unbind clears that field.
 */
package com.galbevex.swy.ui.mian;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galbevex.swy.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With only the activity given, its window's decor view is the root searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mainNavigation = Utils.findRequiredViewAsType(source, R.id.main_navigation, "field 'mainNavigation'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainNavigation = null;
  }
}
