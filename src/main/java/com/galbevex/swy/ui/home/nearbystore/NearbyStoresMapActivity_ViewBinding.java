/*
 * Connects the map screen's header, status bar spacer, map, title and address fields to views
 * found by id, and attaches the back and navigation click handlers. The clicked views are kept in
 * fields so that unbind can remove their listeners after it clears the target fields. A lookup
 * fails on a missing or wrongly typed view, and a second unbind throws.
 */
package com.galbevex.swy.ui.home.nearbystore;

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
import com.galbevex.swy.view.CustomHeadLayout;

public class NearbyStoresMapActivity_ViewBinding implements Unbinder {
    private NearbyStoresMapActivity target;

    private View viewMapBack;

    private View viewMapNavigation;

    @UiThread
    public NearbyStoresMapActivity_ViewBinding(NearbyStoresMapActivity target) {
        // Using the decor view as the root requires the content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NearbyStoresMapActivity_ViewBinding(final NearbyStoresMapActivity target, View source) {
        this.target = target;

        View view;
        target.customHeadLayout = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customHeadLayout'", CustomHeadLayout.class);
        target.space = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'space'", Space.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.map_title, "field 'tv_title'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.map_address, "field 'tv_address'", TextView.class);
        view = Utils.findRequiredView(source, R.id.map_back, "method 'back'");
        viewMapBack = view;
        // The debouncing listener drops rapid repeated clicks, so the back action does not fire
        // twice from one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.map_navigation, "method 'navigation'");
        viewMapNavigation = view;
        // Navigation uses the same debouncing, so quick repeated taps on it are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.navigation();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbyStoresMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first means a repeated call throws before any view is touched.
        this.target = null;

        target.customHeadLayout = null;
        target.space = null;
        target.mMapView = null;
        target.tv_title = null;
        target.tv_address = null;

        // Removing the listeners stops the views from holding the handlers, and through them the
        // activity, after unbind.
        viewMapBack.setOnClickListener(null);
        viewMapBack = null;
        viewMapNavigation.setOnClickListener(null);
        viewMapNavigation = null;
    }
}
