/*
 * Connects ShopCarAddonActivity's views to its fields. The constructor looks up seven views by id
 * and assigns them to the activity, then routes clicks on the to_shopcar view to target.shopcar.
 * unbind reverses both steps and may run only once per binding.
 */
package com.galbevex.swy.ui.shopcar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;

public class ShopCarAddonActivity_ViewBinding implements Unbinder {
  private ShopCarAddonActivity target;

  private View toShopcarView;

  @UiThread
  public ShopCarAddonActivity_ViewBinding(ShopCarAddonActivity target) {
    // When only the activity is given, every lookup searches its window's decor view, which is the
    // whole on-screen hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarAddonActivity_ViewBinding(final ShopCarAddonActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the field being bound.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.shoplist_filter, "field 'filter'", LinearLayout.class);
    target.linear_view = Utils.findRequiredViewAsType(source, R.id.shopdetail_view, "field 'linear_view'", LinearLayout.class);
    target.tv_money_sum = Utils.findRequiredViewAsType(source, R.id.tv_money_sum, "field 'tv_money_sum'", MoneyTextView.class);
    target.tv_tip_text = Utils.findRequiredViewAsType(source, R.id.tv_tip_text, "field 'tv_tip_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_shopcar, "method 'shopcar'");
    // This reference is kept only so unbind can detach the click listener later.
    toShopcarView = view;
    // The debouncing listener drops repeated clicks until the current one has been handled, so
    // shopcar is not run twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shopcar(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarAddonActivity target = this.target;
    // Clearing target first means a second unbind finds null and throws, instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
    target.refreshlayout = null;
    target.filter = null;
    target.linear_view = null;
    target.tv_money_sum = null;
    target.tv_tip_text = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    toShopcarView.setOnClickListener(null);
    toShopcarView = null;
  }
}
