/*
 * Connects NearbyStoresDetailActivity to its layout. The constructor finds each annotated view by
 * id and stores it in the activity's fields, and it routes clicks on the four action buttons to
 * onViewClicked. unbind reverses this by clearing the fields and detaching the listeners. It must
 * run at most once per binding.
 */
package com.galbevex.swy.ui.home.nearbystore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.CustomTextView;

public class NearbyStoresDetailActivity_ViewBinding implements Unbinder {
  private NearbyStoresDetailActivity target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners.
   */
  private View storeToMapView;

  private View storeCallView;

  private View storeZzView;

  private View storeDhView;

  /**
   * Uses the window's decor view as the search root, so every id must exist anywhere in the
   * activity's content.
   */
  @UiThread
  public NearbyStoresDetailActivity_ViewBinding(NearbyStoresDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyStoresDetailActivity_ViewBinding(final NearbyStoresDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error. storeGet is found here but gets no click listener.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.activity_nearby_stores_detail_bg, "field 'bgImg'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'tvStoreName'", TextView.class);
    target.storeBusinessDay = Utils.findRequiredViewAsType(source, R.id.store_businessDay, "field 'storeBusinessDay'", CustomTextView.class);
    target.storeAddress = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddress'", CustomTextView.class);
    target.imgs_recyclerview = Utils.findRequiredViewAsType(source, R.id.imgs_recyclerview, "field 'imgs_recyclerview'", RecyclerView.class);
    target.storeGet = Utils.findRequiredViewAsType(source, R.id.store_get, "field 'storeGet'", CustomTextView.class);
    target.storePhone = Utils.findRequiredViewAsType(source, R.id.store_phone, "field 'storePhone'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.store_toMap, "method 'onViewClicked'");
    storeToMapView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until a
    // re-enable task posted to the main thread has run, which prevents double launches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_call, "method 'onViewClicked'");
    storeCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_zz, "method 'onViewClicked'");
    storeZzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_dh, "method 'onViewClicked'");
    storeDhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null. The fields are
   * cleared first, then each listener is set to null so the views no longer reach the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    NearbyStoresDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.bgImg = null;
    target.tvStoreName = null;
    target.storeBusinessDay = null;
    target.storeAddress = null;
    target.imgs_recyclerview = null;
    target.storeGet = null;
    target.storePhone = null;

    storeToMapView.setOnClickListener(null);
    storeToMapView = null;
    storeCallView.setOnClickListener(null);
    storeCallView = null;
    storeZzView.setOnClickListener(null);
    storeZzView = null;
    storeDhView.setOnClickListener(null);
    storeDhView = null;
  }
}
