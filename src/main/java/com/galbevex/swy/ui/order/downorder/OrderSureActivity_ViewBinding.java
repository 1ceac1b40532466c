/*
 * Connects an order confirmation screen to its layout: the constructor looks up the header, list
 * and money views into the activity's fields and sends debounced clicks on the commit view to
 * commit(). unbind clears those fields and the listener, and may be called only once.
 */
package com.galbevex.swy.ui.order.downorder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;

public class OrderSureActivity_ViewBinding implements Unbinder {
  private OrderSureActivity target;

  private View commitView;

  @UiThread
  public OrderSureActivity_ViewBinding(OrderSureActivity target) {
    // Uses the window's decor view, so the activity's content view must be set before this binding
    // is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSureActivity_ViewBinding(final OrderSureActivity target, View source) {
    this.target = target;

    View view;
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.ordersure_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.ordersure_tv_money, "field 'tv_money'", MoneyTextView.class);
    // The commit view is kept only so unbind can remove its listener; debouncing stops a quick
    // double tap from calling commit twice.
    view = Utils.findRequiredView(source, R.id.ordersure_commit, "method 'commit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSureActivity target = this.target;
    // A second unbind call finds the target already null and throws, so each binding is released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
    target.tv_money = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
