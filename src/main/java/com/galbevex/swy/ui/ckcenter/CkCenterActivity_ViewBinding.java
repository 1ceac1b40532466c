/*
 * Binds CkCenterActivity's annotated view fields and click methods to the views in its layout, and
 * undoes that on unbind. The constructor looks up each bound view by id, casts it to the field's
 * type and stores it on the activity. Views with click handlers are also kept in private fields
 * and given DebouncingOnClickListener callbacks that call the matching activity method. unbind
 * nulls the activity's fields and removes those listeners, and it throws if called a second time.
 */
package com.galbevex.swy.ui.ckcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.view.VpNestedScrollView;

public class CkCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and uses that to detect a second call.
   */
  private CkCenterActivity target;

  /**
   * Views that hold click listeners, kept so unbind can remove them.
   */
  private View viewUpgrade;

  private View viewVipcode;

  private View viewXffl;

  private View viewTjjl;

  private View viewSeevip;

  private View viewSeefans;

  @UiThread
  public CkCenterActivity_ViewBinding(CkCenterActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CkCenterActivity_ViewBinding(final CkCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", VpNestedScrollView.class);
    target.iv_userimg = Utils.findRequiredViewAsType(source, R.id.ckcenter_userimg, "field 'iv_userimg'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.ckcenter_username, "field 'tv_username'", TextView.class);
    target.tv_allmoney = Utils.findRequiredViewAsType(source, R.id.ckcenter_allmoney, "field 'tv_allmoney'", TextView.class);
    target.tv_invitename = Utils.findRequiredViewAsType(source, R.id.ckcenter_invitename, "field 'tv_invitename'", TextView.class);
    target.tv_invitenum = Utils.findRequiredViewAsType(source, R.id.ckcenter_invitenum, "field 'tv_invitenum'", TextView.class);
    target.tv_userlevel = Utils.findRequiredViewAsType(source, R.id.ckcenter_userlevel, "field 'tv_userlevel'", TextView.class);
    target.iv_bgimg = Utils.findRequiredViewAsType(source, R.id.ckcenter_bgimg, "field 'iv_bgimg'", ImageView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.ckcenter_logo, "field 'iv_logo'", ImageView.class);
    // ckcenter_upgrade is both a field and a click target, so it is found once, cast for
    // tv_upgrade and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ckcenter_upgrade, "field 'tv_upgrade' and method 'upgrade'");
    target.tv_upgrade = Utils.castView(view, R.id.ckcenter_upgrade, "field 'tv_upgrade'", TextView.class);
    viewUpgrade = view;
    // DebouncingOnClickListener filters out repeated taps in quick succession before calling
    // upgrade.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upgrade();
      }
    });
    target.tv_xffl = Utils.findRequiredViewAsType(source, R.id.ckcenter_xffl, "field 'tv_xffl'", MoneyTextView.class);
    target.tv_tjjl = Utils.findRequiredViewAsType(source, R.id.ckcenter_tjjl, "field 'tv_tjjl'", MoneyTextView.class);
    target.ll_upgrade = Utils.findRequiredViewAsType(source, R.id.ll_upgrade, "field 'll_upgrade'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ckcenter_vipcode, "method 'vipcode'");
    viewVipcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vipcode();
      }
    });
    // Both income rows call inCome with the clicked view, which switches on its id to choose the
    // type and title.
    view = Utils.findRequiredView(source, R.id.ckcenter_linear_xffl, "method 'inCome'");
    viewXffl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inCome(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ckcenter_linear_tjjl, "method 'inCome'");
    viewTjjl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inCome(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ckcenter_tv_seevip, "method 'seevip'");
    viewSeevip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seevip();
      }
    });
    view = Utils.findRequiredView(source, R.id.ckcenter_tv_seefans, "method 'seefans'");
    viewSeefans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seefans();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CkCenterActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
    target.scrollview = null;
    target.iv_userimg = null;
    target.tv_username = null;
    target.tv_allmoney = null;
    target.tv_invitename = null;
    target.tv_invitenum = null;
    target.tv_userlevel = null;
    target.iv_bgimg = null;
    target.iv_logo = null;
    target.tv_upgrade = null;
    target.tv_xffl = null;
    target.tv_tjjl = null;
    target.ll_upgrade = null;

    // Removing the listeners stops the views from holding the activity through these callbacks.
    viewUpgrade.setOnClickListener(null);
    viewUpgrade = null;
    viewVipcode.setOnClickListener(null);
    viewVipcode = null;
    viewXffl.setOnClickListener(null);
    viewXffl = null;
    viewTjjl.setOnClickListener(null);
    viewTjjl = null;
    viewSeevip.setOnClickListener(null);
    viewSeevip = null;
    viewSeefans.setOnClickListener(null);
    viewSeefans = null;
  }
}
