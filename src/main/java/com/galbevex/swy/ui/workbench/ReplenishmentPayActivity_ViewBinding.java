/*
 * Wires ReplenishmentPayActivity's annotated view fields and its commit button for ButterKnife.
 * The constructor looks up each field by id in the given root and fails when a view is missing or
 * has the wrong type. It routes commit clicks through a debouncing listener to activity.click.
 * unbind nulls the fields and the click listener, and a second call throws.
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.XRadioGroup;

public class ReplenishmentPayActivity_ViewBinding implements Unbinder {
  private ReplenishmentPayActivity activity;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View commitView;

  @UiThread
  public ReplenishmentPayActivity_ViewBinding(ReplenishmentPayActivity activity) {
    // Searches the window's decor view, so the activity's layout has to be set before binding.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ReplenishmentPayActivity_ViewBinding(final ReplenishmentPayActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.customHeadLayout = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customHeadLayout'", CustomHeadLayout.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_replenishment_rcv, "field 'recyclerView'", RecyclerView.class);
    activity.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", XRadioGroup.class);
    activity.clWX = Utils.findRequiredViewAsType(source, R.id.activity_replenishment_cl_wx, "field 'clWX'", ConstraintLayout.class);
    activity.clAli = Utils.findRequiredViewAsType(source, R.id.activity_replenishment_cl_ali, "field 'clAli'", ConstraintLayout.class);
    activity.clOther = Utils.findRequiredViewAsType(source, R.id.activity_replenishment_cl_other, "field 'clOther'", ConstraintLayout.class);
    activity.llOtherBank = Utils.findRequiredViewAsType(source, R.id.activity_replenishment_cl_other_bank, "field 'llOtherBank'", LinearLayout.class);
    activity.tvMoney = Utils.findRequiredViewAsType(source, R.id.activity_replenishment_money, "field 'tvMoney'", TextView.class);
    activity.wxName = Utils.findRequiredViewAsType(source, R.id.activity_replenishment_name_wx, "field 'wxName'", TextView.class);
    activity.wxAccount = Utils.findRequiredViewAsType(source, R.id.activity_replenishment_phone_wx, "field 'wxAccount'", TextView.class);
    activity.wxCode = Utils.findRequiredViewAsType(source, R.id.activity_replenishment_code_wx, "field 'wxCode'", ImageView.class);
    activity.aliName = Utils.findRequiredViewAsType(source, R.id.activity_replenishment_name_ali, "field 'aliName'", TextView.class);
    activity.aliAccount = Utils.findRequiredViewAsType(source, R.id.activity_replenishment_phone_ali, "field 'aliAccount'", TextView.class);
    activity.aliCode = Utils.findRequiredViewAsType(source, R.id.activity_replenishment_code_ali, "field 'aliCode'", ImageView.class);
    activity.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.activity_replenishment_pay_bankAccount, "field 'tvBankAccount'", TextView.class);
    activity.tvBankAccountName = Utils.findRequiredViewAsType(source, R.id.activity_replenishment_pay_bankAccountName, "field 'tvBankAccountName'", TextView.class);
    activity.tvBankName = Utils.findRequiredViewAsType(source, R.id.activity_replenishment_pay_bankName, "field 'tvBankName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_replenishment_commit, "method 'click'");
    commitView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap cannot run click
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplenishmentPayActivity activity = this.activity;
    // this.activity is cleared below, so this check turns a second unbind into an
    // IllegalStateException.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.customHeadLayout = null;
    activity.recyclerView = null;
    activity.radioGroup = null;
    activity.clWX = null;
    activity.clAli = null;
    activity.clOther = null;
    activity.llOtherBank = null;
    activity.tvMoney = null;
    activity.wxName = null;
    activity.wxAccount = null;
    activity.wxCode = null;
    activity.aliName = null;
    activity.aliAccount = null;
    activity.aliCode = null;
    activity.tvBankAccount = null;
    activity.tvBankAccountName = null;
    activity.tvBankName = null;

    // Detaching the listener drops its reference to the activity along with the view.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
