/*
 * Fills SetPayActivity's header, password pad and hint fields from its layout, and clears them
 * again in unbind(). It wires no click handlers, because the activity attaches its own listeners
 * in initView.
 */
package com.galbevex.swy.ui.setting.setpay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.PaymentView;

public class SetPayActivity_ViewBinding implements Unbinder {
  private SetPayActivity target;

  @UiThread
  public SetPayActivity_ViewBinding(SetPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayActivity_ViewBinding(SetPayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all three views.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.payview = Utils.findRequiredViewAsType(source, R.id.setpay_payview, "field 'payview'", PaymentView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.setpay_hint, "field 'tv_hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayActivity target = this.target;
    // Clearing target first makes any second unbind() fail fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.payview = null;
    target.tv_hint = null;
  }
}
