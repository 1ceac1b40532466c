/*
 * Routes clicks on the dialog's close icon to WithdrawDialog.onViewClicked, in ButterKnife's
 * generated-binder style, and detaches that listener on unbind. No dialog fields are bound, so
 * unbind clears nothing on the dialog itself, and a second unbind throws because target is already
 * null.
 */
package com.galbevex.swy.ui.bank.withdraw;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;

public class WithdrawDialog_ViewBinding implements Unbinder {
  private WithdrawDialog target;

  private View viewDialogIvDis;

  @UiThread
  public WithdrawDialog_ViewBinding(final WithdrawDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_iv_dis, "method 'onViewClicked'");
    viewDialogIvDis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewDialogIvDis.setOnClickListener(null);
    viewDialogIvDis = null;
  }
}
