/*
 * Binds the views of VipClubHomeFragment: the constructor looks up the header, list, banner and
 * banner container in the inflated layout and assigns them to the fragment's fields. unbind clears
 * those fields again and must be called at most once per binding.
 */
package com.galbevex.swy.ui.vipcenter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.viewpager.Banner;

public class VipClubHomeFragment_ViewBinding implements Unbinder {
  private VipClubHomeFragment target;

  @UiThread
  public VipClubHomeFragment_ViewBinding(VipClubHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent from the
    // layout or the view is of another type, so a layout change breaks here at bind time rather
    // than later at first use.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipClubHomeFragment target = this.target;
    // A second unbind throws instead of silently nulling fields on a fragment that may already
    // have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds on
    // to the fragment.
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
    target.banner = null;
    target.bannerView = null;
  }
}
