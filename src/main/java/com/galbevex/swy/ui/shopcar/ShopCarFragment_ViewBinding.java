/*
 * Connects ShopCarFragment's fields to the views of its layout. The constructor looks up fourteen
 * views by id, and three of them also forward clicks to allSelect, goBuy and onViewClicked through
 * debouncing listeners. unbind nulls every field and detaches those three listeners, and a second
 * call throws.
 */
package com.galbevex.swy.ui.shopcar;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class ShopCarFragment_ViewBinding implements Unbinder {
  private ShopCarFragment target;

  private View allboxView;

  private View sureView;

  private View discDetailView;

  /**
   * Lookups start from the view passed in as source, which is the fragment's layout root.
   */
  @UiThread
  public ShopCarFragment_ViewBinding(final ShopCarFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, and the message names
    // the field, so layout and field types must stay in step.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.relative_bottom = Utils.findRequiredViewAsType(source, R.id.shopcar_relative_bottom, "field 'relative_bottom'", RelativeLayout.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.shopcar_money, "field 'tv_money'", MoneyTextView.class);
    // A view that is both a field and a click target is found once, cast to the field's type, and
    // kept in its own member so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.shopcar_allbox, "field 'checkBox' and method 'allSelect'");
    target.checkBox = Utils.castView(view, R.id.shopcar_allbox, "field 'checkBox'", CheckBox.class);
    allboxView = view;
    // The debouncing listener drops a repeat click until the current one has been handled, so a
    // double tap does not toggle select-all twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopcar_sure, "field 'tv_sure' and method 'goBuy'");
    target.tv_sure = Utils.castView(view, R.id.shopcar_sure, "field 'tv_sure'", TextView.class);
    sureView = view;
    // The same debouncing keeps a fast double tap from starting checkout twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBuy();
      }
    });
    target.shopcarDiscAll = Utils.findRequiredViewAsType(source, R.id.shopcar_discAll, "field 'shopcarDiscAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopcar_discDetail, "field 'shopcarDiscDetail' and method 'onViewClicked'");
    target.shopcarDiscDetail = Utils.castView(view, R.id.shopcar_discDetail, "field 'shopcarDiscDetail'", LinearLayout.class);
    discDetailView = view;
    // Clicks on the discount detail row open the breakdown dialog through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.shopcarDiscount = Utils.findRequiredViewAsType(source, R.id.shopcar_discount, "field 'shopcarDiscount'", LinearLayout.class);
    target.shopcarDiscDetailIcon = Utils.findRequiredViewAsType(source, R.id.shopcar_discDetail_icon, "field 'shopcarDiscDetailIcon'", ImageView.class);
    target.shopcar_delete = Utils.findRequiredViewAsType(source, R.id.shopcar_delete, "field 'shopcar_delete'", TextView.class);
    target.shopcar_tocollecte = Utils.findRequiredViewAsType(source, R.id.shopcar_tocollecte, "field 'shopcar_tocollecte'", TextView.class);
    target.shopcar_ll_sum = Utils.findRequiredViewAsType(source, R.id.shopcar_ll_sum, "field 'shopcar_ll_sum'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarFragment target = this.target;
    // Clearing target first makes any later unbind throw, instead of nulling the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.refreshlayout = null;
    target.recyclerview = null;
    target.relative_bottom = null;
    target.tv_money = null;
    target.checkBox = null;
    target.tv_sure = null;
    target.shopcarDiscAll = null;
    target.shopcarDiscDetail = null;
    target.shopcarDiscount = null;
    target.shopcarDiscDetailIcon = null;
    target.shopcar_delete = null;
    target.shopcar_tocollecte = null;
    target.shopcar_ll_sum = null;

    // Detaching the listeners removes their references to the fragment, and the members are nulled
    // so these views are not held either.
    allboxView.setOnClickListener(null);
    allboxView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    discDetailView.setOnClickListener(null);
    discDetailView = null;
  }
}
