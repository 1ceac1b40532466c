/*
 * Connects NearbyStoresImgsActivity to its layout: the constructor finds the header and the grid
 * by id under the window's decor view and stores them in the activity's fields, and unbind clears
 * them.
 */
package com.galbevex.swy.ui.home.nearbystore;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class NearbyStoresImgsActivity_ViewBinding implements Unbinder {
  private NearbyStoresImgsActivity target;

  @UiThread
  public NearbyStoresImgsActivity_ViewBinding(NearbyStoresImgsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyStoresImgsActivity_ViewBinding(NearbyStoresImgsActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.imgs_recyclerview = Utils.findRequiredViewAsType(source, R.id.imgs_recyclerview, "field 'imgs_recyclerview'", RecyclerView.class);
  }

  /**
   * Throws IllegalStateException if the binding was already cleared; otherwise it drops the target
   * first and then nulls both view fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    NearbyStoresImgsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.imgs_recyclerview = null;
  }
}
