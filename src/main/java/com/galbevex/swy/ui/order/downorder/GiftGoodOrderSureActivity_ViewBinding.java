/*
 * Wires the order-confirm activity's header, list and MoneyTextView fields, and routes debounced
 * taps on ordersure_commit to its commit method. The one-argument constructor looks the views up
 * in the window decor view, so it needs the content view already set. unbind nulls each field and
 * the listener, and a second call throws IllegalStateException.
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

public class GiftGoodOrderSureActivity_ViewBinding implements Unbinder {
  private GiftGoodOrderSureActivity target;

  private View viewOrdersureCommit;

  @UiThread
  public GiftGoodOrderSureActivity_ViewBinding(GiftGoodOrderSureActivity target) {
    // The decor view covers the whole window, so every required id is searched in the full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftGoodOrderSureActivity_ViewBinding(final GiftGoodOrderSureActivity target,
      View source) {
    this.target = target;

    View view;
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.ordersure_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.ordersure_tv_money, "field 'tv_money'", MoneyTextView.class);
    view = Utils.findRequiredView(source, R.id.ordersure_commit, "method 'commit'");
    viewOrdersureCommit = view;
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
    // A local copy keeps access to the activity while the field is nulled, so its view fields can
    // still be cleared.
    GiftGoodOrderSureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
    target.tv_money = null;

    viewOrdersureCommit.setOnClickListener(null);
    viewOrdersureCommit = null;
  }
}
