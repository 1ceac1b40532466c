/*
 * Connects GiftBagZoneActivity's three @BindView fields to the views with matching ids, and clears
 * them when unbound.
 */
package com.galbevex.swy.ui.home.giftbagzone;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class GiftBagZoneActivity_ViewBinding implements Unbinder {
  private GiftBagZoneActivity target;

  @UiThread
  public GiftBagZoneActivity_ViewBinding(GiftBagZoneActivity target) {
    // With no root given, the window's decor view is used, so the whole activity layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftBagZoneActivity_ViewBinding(GiftBagZoneActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.zoneRoot = Utils.findRequiredViewAsType(source, R.id.activity_home_gift_bag_zone_root, "field 'zoneRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftBagZoneActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
    target.zoneRoot = null;
  }
}
