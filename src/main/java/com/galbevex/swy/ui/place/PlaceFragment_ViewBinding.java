/*
 * Fills PlaceFragment's header, refresh layout and list fields by id under the fragment's root
 * view, and throws at bind time if any of them is missing or has another type. unbind() clears
 * them again.
 */
package com.galbevex.swy.ui.place;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class PlaceFragment_ViewBinding implements Unbinder {
  private PlaceFragment target;

  @UiThread
  public PlaceFragment_ViewBinding(PlaceFragment target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind fails the null check above with
    // IllegalStateException.
    this.target = null;

    target.customhead = null;
    target.refreshlayout = null;
    target.recyclerview = null;
  }
}
