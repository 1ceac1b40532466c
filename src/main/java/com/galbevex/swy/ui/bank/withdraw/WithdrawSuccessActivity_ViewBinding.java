/*
 * Connects WithdrawSuccessActivity's view fields to the views with matching ids and routes clicks
 * on the confirm button to sure(). unbind undoes both, leaving the activity with no view
 * references.
 */
package com.galbevex.swy.ui.bank.withdraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class WithdrawSuccessActivity_ViewBinding implements Unbinder {
  private WithdrawSuccessActivity target;

  private View sureView;

  @UiThread
  public WithdrawSuccessActivity_ViewBinding(WithdrawSuccessActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawSuccessActivity_ViewBinding(final WithdrawSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent from the layout or the view has another type,
    // naming the field in the error.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.withdSucImg = Utils.findRequiredViewAsType(source, R.id.withd_suc_img, "field 'withdSucImg'", ImageView.class);
    target.withdSucText = Utils.findRequiredViewAsType(source, R.id.withd_suc_text, "field 'withdSucText'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
    target.tvToBank = Utils.findRequiredViewAsType(source, R.id.tv_to_bank, "field 'tvToBank'", TextView.class);
    target.tv_mid_name = Utils.findRequiredViewAsType(source,R.id.tv_mid_name,"field 'tv_mid_name'", TextView.class);
    target.withd_suc_text_tip = Utils.findRequiredViewAsType(source,R.id.withd_suc_text_tip,"field 'withd_suc_text_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withd_suc_sure, "method 'sure'");
    sureView = view;
    // The debouncing listener drops rapid repeat taps, so sure() does not run twice from a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawSuccessActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.withdSucImg = null;
    target.withdSucText = null;
    target.tvMoney = null;
    target.tvServiceCharge = null;
    target.tvToBank = null;
    target.tv_mid_name = null;
    target.withd_suc_text_tip = null;

    // Detaching the click listener drops the only path from the button back to the activity.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
