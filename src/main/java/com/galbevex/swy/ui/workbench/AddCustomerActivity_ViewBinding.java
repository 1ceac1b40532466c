/*
 * Binds the views of the customer form to fields of AddCustomerActivity and sends taps on seven of
 * them to its single click method. The first constructor searches the activity's window decor
 * view, and the second searches any given root. unbind clears every field and listener and may run
 * once per binding.
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class AddCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, so a null value here marks bindings that were already cleared.
   */
  private AddCustomerActivity target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View viewSex;

  private View viewBirth;

  private View viewAddress;

  private View viewOrder;

  private View viewMarket;

  private View viewDelete;

  private View viewSave;

  @UiThread
  public AddCustomerActivity_ViewBinding(AddCustomerActivity target) {
    // Every id in the activity's layout sits under the window's decor view, so the lookups below
    // can find them from there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCustomerActivity_ViewBinding(final AddCustomerActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.activity_add_customer_type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.activity_add_customer_name, "field 'tvName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.activity_add_customer_phone, "field 'tvPhone'", EditText.class);
    target.tvWX = Utils.findRequiredViewAsType(source, R.id.activity_add_customer_wx, "field 'tvWX'", EditText.class);
    // The view is first found untyped and then cast, because the same instance both fills tvSex
    // and receives the click listener.
    view = Utils.findRequiredView(source, R.id.activity_add_customer_sex, "field 'tvSex' and method 'click'");
    target.tvSex = Utils.castView(view, R.id.activity_add_customer_sex, "field 'tvSex'", TextView.class);
    viewSex = view;
    // The debouncing listener ignores a tap that arrives before the main thread has processed the
    // previous one, so a double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same method, which tells the views apart by the id of v.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_customer_birth, "field 'tvBirth' and method 'click'");
    target.tvBirth = Utils.castView(view, R.id.activity_add_customer_birth, "field 'tvBirth'", TextView.class);
    viewBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_customer_address, "field 'tvAddress' and method 'click'");
    target.tvAddress = Utils.castView(view, R.id.activity_add_customer_address, "field 'tvAddress'", TextView.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_customer_order, "field 'tvOrder' and method 'click'");
    target.tvOrder = Utils.castView(view, R.id.activity_add_customer_order, "field 'tvOrder'", TextView.class);
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_customer_market, "field 'tvMarket' and method 'click'");
    target.tvMarket = Utils.castView(view, R.id.activity_add_customer_market, "field 'tvMarket'", TextView.class);
    viewMarket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'click'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Save has only a listener and no field, so it is kept just in viewSave for later detaching.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'click'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCustomerActivity target = this.target;
    // A second call throws here instead of reaching views that were already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity without references to views that are being torn down.
    target.customhead = null;
    target.tvType = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvWX = null;
    target.tvSex = null;
    target.tvBirth = null;
    target.tvAddress = null;
    target.tvOrder = null;
    target.tvMarket = null;
    target.tv_delete = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that point back at the activity.
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewBirth.setOnClickListener(null);
    viewBirth = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
    viewMarket.setOnClickListener(null);
    viewMarket = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
