/*
 * Connects WalletDetailActivity's annotated fields to views in its layout, with ButterKnife's
 * internal Utils. The constructor looks up each view by id, checks its type and stores it in the
 * matching activity field. unbind later clears all of these fields. The fields must be bound
 * before the activity's initData uses them.
 */
package com.galbevex.swy.ui.wallet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class WalletDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind, and that marks the binding as released.
   */
  private WalletDetailActivity target;

  @UiThread
  public WalletDetailActivity_ViewBinding(WalletDetailActivity target) {
    // With no source view given, the lookup searches the window's decor view, so it covers the
    // whole activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletDetailActivity_ViewBinding(WalletDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or has another view
    // class. The quoted field name goes into that error message, so a layout change fails at bind
    // time rather than as a later null pointer.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.wallect_d_name, "field 'tv_name'", TextView.class);
    target.tv_sym = Utils.findRequiredViewAsType(source, R.id.wallect_d_sym, "field 'tv_sym'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.wallect_d_money, "field 'tv_money'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.wallect_d_unit, "field 'tv_unit'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.wallect_d_type, "field 'tv_type'", TextView.class);
    target.tv_paytype = Utils.findRequiredViewAsType(source, R.id.wallect_d_paytype, "field 'tv_paytype'", TextView.class);
    target.tv_jyname = Utils.findRequiredViewAsType(source, R.id.wallect_d_jyname, "field 'tv_jyname'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.wallect_d_remark, "field 'tv_remark'", TextView.class);
    target.tv_creattime = Utils.findRequiredViewAsType(source, R.id.wallect_d_creattime, "field 'tv_creattime'", TextView.class);
    target.tv_orderno = Utils.findRequiredViewAsType(source, R.id.wallect_d_orderno, "field 'tv_orderno'", TextView.class);
    target.tv_jyno = Utils.findRequiredViewAsType(source, R.id.wallect_d_jyno, "field 'tv_jyno'", TextView.class);
    target.tv_suretime = Utils.findRequiredViewAsType(source, R.id.wallect_d_suretime, "field 'tv_suretime'", TextView.class);
    target.tv_future = Utils.findRequiredViewAsType(source, R.id.wallect_d_future, "field 'tv_future'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.wallect_d_account, "field 'tv_account'", TextView.class);
    // The RelativeLayout fields are row containers. Their visibility is switched as a whole, while
    // the TextView fields take text.
    target.relative_orderno = Utils.findRequiredViewAsType(source, R.id.wallect_d_relative_orderno, "field 'relative_orderno'", RelativeLayout.class);
    target.rlWallectDFuture = Utils.findRequiredViewAsType(source, R.id.rl_wallect_d_future, "field 'rlWallectDFuture'", RelativeLayout.class);
    target.rlWallectDAccount = Utils.findRequiredViewAsType(source, R.id.rl_wallect_d_account, "field 'rlWallectDAccount'", RelativeLayout.class);
    target.rlWallectDSuretime = Utils.findRequiredViewAsType(source, R.id.rl_wallect_d_suretime, "field 'rlWallectDSuretime'", RelativeLayout.class);
    target.rl_orderDetail = Utils.findRequiredViewAsType(source, R.id.rl_orderDetail, "field 'rl_orderDetail'", RelativeLayout.class);
    target.orderDetail = Utils.findRequiredViewAsType(source, R.id.orderDetail, "field 'orderDetail'", TextView.class);
    target.tv_patType = Utils.findRequiredViewAsType(source, R.id.tv_patType, "field 'tv_patType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletDetailActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing, so each binding can be released
    // once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so the binding never keeps the activity
    // reachable after this call.
    this.target = null;

    // Nulling each field lets the views be collected even if the activity object outlives its
    // window.
    target.customhead = null;
    target.tv_name = null;
    target.tv_sym = null;
    target.tv_money = null;
    target.tv_unit = null;
    target.tv_type = null;
    target.tv_paytype = null;
    target.tv_jyname = null;
    target.tv_remark = null;
    target.tv_creattime = null;
    target.tv_orderno = null;
    target.tv_jyno = null;
    target.tv_suretime = null;
    target.tv_future = null;
    target.tv_account = null;
    target.relative_orderno = null;
    target.rlWallectDFuture = null;
    target.rlWallectDAccount = null;
    target.rlWallectDSuretime = null;
    target.rl_orderDetail = null;
    target.orderDetail = null;
    target.tv_patType = null;
  }
}
