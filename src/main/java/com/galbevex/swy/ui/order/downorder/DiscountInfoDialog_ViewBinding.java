package com.galbevex.swy.ui.order.downorder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;

/**
 * Finds dialog_iv_dis in the given view and routes its debounced clicks to the dialog's
 * onViewClicked. unbind clears the dialog reference and the listener. A second unbind throws
 * IllegalStateException, because target is already null.
 */
public class DiscountInfoDialog_ViewBinding implements Unbinder {
  private DiscountInfoDialog target;

  private View viewDialogIvDis;

  @UiThread
  public DiscountInfoDialog_ViewBinding(DiscountInfoDialog target, View source) {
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
