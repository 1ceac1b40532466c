/*
 * Binds the withdrawal detail screen's views into WithdrawDetailActivity's fields, in
 * ButterKnife's generated-binder style. It binds 21 fields and no click listeners, so unbind only
 * has to clear those fields. A lookup whose id is missing under the root, or whose view has
 * another type, throws, and the quoted description names the field in that error.
 */
package com.galbevex.swy.ui.bank.withdraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class WithdrawDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and any later unbind sees null and throws.
   */
  private WithdrawDetailActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must be set before this
   * constructor runs.
   */
  @UiThread
  public WithdrawDetailActivity_ViewBinding(WithdrawDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each assignment overwrites whatever the activity field held, and every field is non-null once
   * the constructor returns normally.
   */
  @UiThread
  public WithdrawDetailActivity_ViewBinding(WithdrawDetailActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.wallectDSym = Utils.findRequiredViewAsType(source, R.id.wallect_d_sym, "field 'wallectDSym'", TextView.class);
    target.wallectDMoney = Utils.findRequiredViewAsType(source, R.id.wallect_d_money, "field 'wallectDMoney'", TextView.class);
    target.wallectDUnit = Utils.findRequiredViewAsType(source, R.id.wallect_d_unit, "field 'wallectDUnit'", TextView.class);
    target.withdSucImg = Utils.findRequiredViewAsType(source, R.id.withd_suc_img, "field 'withdSucImg'", ImageView.class);
    target.withdSucText = Utils.findRequiredViewAsType(source, R.id.withd_suc_text, "field 'withdSucText'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvToBank = Utils.findRequiredViewAsType(source, R.id.tv_to_bank, "field 'tvToBank'", TextView.class);
    target.tvWithdNo = Utils.findRequiredViewAsType(source, R.id.tv_withd_no, "field 'tvWithdNo'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tv_mid_time = Utils.findRequiredViewAsType(source, R.id.tv_mid_time, "field 'tv_mid_time'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tv_mid_name = Utils.findRequiredViewAsType(source, R.id.tv_mid_name, "field 'tv_mid_name'", TextView.class);
    target.tv_end_name = Utils.findRequiredViewAsType(source, R.id.tv_end_name, "field 'tv_end_name'", TextView.class);
    target.tvTopBank = Utils.findRequiredViewAsType(source, R.id.tv_top_bank, "field 'tvTopBank'", TextView.class);
    target.tvWithdFairReason = Utils.findRequiredViewAsType(source, R.id.tv_withd_fairReason, "field 'tvWithdFairReason'", TextView.class);
    target.llFairReason = Utils.findRequiredViewAsType(source, R.id.ll_fairReason, "field 'llFairReason'", LinearLayout.class);
    target.ll_toBank = Utils.findRequiredViewAsType(source, R.id.ll_toBank, "field 'll_toBank'", LinearLayout.class);
  }

  /**
   * Clears target before the fields so that a repeated call fails at the null check. It then nulls
   * each field bound in the constructor so the activity stops referencing the views. There are no
   * listeners to detach.
   */
  @Override
  @CallSuper
  public void unbind() {
    WithdrawDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.wallectDSym = null;
    target.wallectDMoney = null;
    target.wallectDUnit = null;
    target.withdSucImg = null;
    target.withdSucText = null;
    target.tvMoney = null;
    target.tvServiceCharge = null;
    target.tvApplyTime = null;
    target.tvToBank = null;
    target.tvWithdNo = null;
    target.tvState = null;
    target.tvStartTime = null;
    target.tv_mid_time = null;
    target.tvEndTime = null;
    target.tv_mid_name = null;
    target.tv_end_name = null;
    target.tvTopBank = null;
    target.tvWithdFairReason = null;
    target.llFairReason = null;
    target.ll_toBank = null;
  }
}
