/*
 * Connects MapActivity to its layout. Each annotated field is looked up by id under the given root
 * view and cast to its declared type, and the navigation and back views get click listeners that
 * call the activity's navigation() and back(). unbind() reverses this by clearing the fields and
 * listeners, and a second unbind throws.
 */
package com.galbevex.swy.ui.place;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.galbevex.swy.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View viewMapNavigation;

  private View viewMapBack;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // With no explicit root, the search starts at the activity window's decor view, which contains
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent or the view is not of the expected type, so a
    // layout mismatch fails at bind time instead of surfacing later as a null field.
    target.space = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'space'", Space.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.map_title, "field 'tv_title'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.map_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.map_navigation, "field 'tv_navigation' and method 'navigation'");
    target.tv_navigation = Utils.castView(view, R.id.map_navigation, "field 'tv_navigation'", TextView.class);
    viewMapNavigation = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls navigation() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigation();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_back, "method 'back'");
    viewMapBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the null check above makes any repeat call fail.
    this.target = null;

    target.space = null;
    target.mMapView = null;
    target.tv_title = null;
    target.tv_address = null;
    target.tv_navigation = null;

    viewMapNavigation.setOnClickListener(null);
    viewMapNavigation = null;
    viewMapBack.setOnClickListener(null);
    viewMapBack = null;
  }
}
