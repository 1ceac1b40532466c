/*
 * Binds IntegralGoodOrderSureActivity's views. The constructor looks up the three required views,
 * stores them in the activity's fields and routes clicks on the commit button to commit(). unbind
 * clears those fields and the listener, and may be called only once.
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

public class IntegralGoodOrderSureActivity_ViewBinding implements Unbinder {
  private IntegralGoodOrderSureActivity target;

  private View commitView;

  @UiThread
  public IntegralGoodOrderSureActivity_ViewBinding(IntegralGoodOrderSureActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralGoodOrderSureActivity_ViewBinding(final IntegralGoodOrderSureActivity target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, so a layout change fails at bind time rather than on first use.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.ordersure_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.ordersure_tv_money, "field 'tv_money'", MoneyTextView.class);
    view = Utils.findRequiredView(source, R.id.ordersure_commit, "method 'commit'");
    commitView = view;
    // Butter Knife's debouncing listener ignores further clicks arriving before the current one
    // has been handled, on top of the ClickThrottle check inside commit().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    IntegralGoodOrderSureActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
    target.tv_money = null;

    // Removing the listener drops the button's reference to the activity, whose fields were nulled
    // above.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
