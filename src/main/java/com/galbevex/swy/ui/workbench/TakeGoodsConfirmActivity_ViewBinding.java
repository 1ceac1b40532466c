/*
 * Binds the views of the take-goods confirm screen into fields of a TakeGoodsConfirmActivity and
 * sends clicks on the commit button and the address row to the activity's onViewClicked. The
 * constructor looks up each view by id under the given root, and each lookup fails when a required
 * view is missing or has the wrong type. unbind nulls those fields and detaches both listeners,
 * and it may run only once per binding.
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.ClearEditText;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;

public class TakeGoodsConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private TakeGoodsConfirmActivity target;

  /**
   * Kept, along with the address row, only so that unbind can remove the click listener it set.
   */
  private View viewOrdersureCommit;

  private View viewLlAddress;

  @UiThread
  public TakeGoodsConfirmActivity_ViewBinding(TakeGoodsConfirmActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeGoodsConfirmActivity_ViewBinding(final TakeGoodsConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.activity_takegoods_confirm_money, "field 'tvMoney'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.activity_takegoods_confirm_check, "field 'cbCheck'", CheckBox.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
    target.tvMoneyPayFor = Utils.findRequiredViewAsType(source, R.id.ordersure_tv_money, "field 'tvMoneyPayFor'", MoneyTextView.class);
    // The description string only names the binding in the exception thrown when the id is not
    // found.
    view = Utils.findRequiredView(source, R.id.ordersure_commit, "method 'onViewClicked'");
    viewOrdersureCommit = view;
    // The debouncing listener filters rapid repeated clicks, so one tap on commit reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    viewLlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeGoodsConfirmActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.tvNamePhone = null;
    target.tvAddress = null;
    target.recyclerview = null;
    target.tvMoney = null;
    target.cbCheck = null;
    target.etRemark = null;
    target.tvMoneyPayFor = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it reachable.
    viewOrdersureCommit.setOnClickListener(null);
    viewOrdersureCommit = null;
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
  }
}
