/*
 * Connects an invoice screen's views and handlers to its layout. The constructor looks up eight
 * views by id and stores them in the activity's fields. It also wires six checkable buttons and
 * one click target to the activity's methods, and keeps each wired view so that unbind can detach
 * its listener. unbind must be called only once; after it the activity's view fields are null and
 * no listener calls back into the activity.
 */
package com.galbevex.swy.ui.order.downorder;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.ClearEditText;
import com.galbevex.swy.view.CustomHeadLayout;

public class InvoiceActivity_ViewBinding implements Unbinder {
  private InvoiceActivity target;

  /**
   * These seven views are kept only so unbind can remove the listeners set on them; the activity
   * gets no field for them.
   */
  private View rbNoView;

  private View rbDianziView;

  private View rbPaperView;

  private View rbPeopleView;

  private View rbQiyeView;

  private View rbNoqiyeView;

  private View sureView;

  /**
   * Binds against the window's decor view, so it must be called after the activity has set its
   * content view, or the lookups find nothing.
   */
  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.invoice_tv_msg, "field 'tv_msg'", TextView.class);
    target.et_taitou = Utils.findRequiredViewAsType(source, R.id.invoice_taitou, "field 'et_taitou'", ClearEditText.class);
    target.et_shuinum = Utils.findRequiredViewAsType(source, R.id.invoice_shuinum, "field 'et_shuinum'", ClearEditText.class);
    target.relative_num = Utils.findRequiredViewAsType(source, R.id.invoice_relative_num, "field 'relative_num'", RelativeLayout.class);
    target.linear_msg = Utils.findRequiredViewAsType(source, R.id.invoice_linear_msg, "field 'linear_msg'", LinearLayout.class);
    target.relative_detail = Utils.findRequiredViewAsType(source, R.id.invoice_detail, "field 'relative_detail'", RelativeLayout.class);
    // The three buttons rbNo, rbDianzi and rbPaper all call needInvoice with the button and its
    // new checked state, so needInvoice must tell them apart by the button it receives.
    view = Utils.findRequiredView(source, R.id.invoice_rb_no, "method 'needInvoice'");
    rbNoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.needInvoice(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_rb_dianzi, "method 'needInvoice'");
    rbDianziView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.needInvoice(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_rb_paper, "method 'needInvoice'");
    rbPaperView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.needInvoice(buttonView, isChecked);
      }
    });
    // The three buttons rbPeople, rbQiye and rbNoqiye share invoiceType in the same way as the
    // group above shares needInvoice.
    view = Utils.findRequiredView(source, R.id.invoice_rb_people, "method 'invoiceType'");
    rbPeopleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.invoiceType(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_rb_qiye, "method 'invoiceType'");
    rbQiyeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.invoiceType(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_rb_noqiye, "method 'invoiceType'");
    rbNoqiyeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.invoiceType(buttonView, isChecked);
      }
    });
    // The debouncing listener drops a click that comes too soon after the one before it, so a fast
    // double tap calls sure only once.
    view = Utils.findRequiredView(source, R.id.invoice_sure, "method 'sure'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceActivity target = this.target;
    // The target is cleared before any other work, so a second unbind call fails here instead of
    // running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it holds no views from this layout after unbinding.
    target.statusBar = null;
    target.customhead = null;
    target.tv_msg = null;
    target.et_taitou = null;
    target.et_shuinum = null;
    target.relative_num = null;
    target.linear_msg = null;
    target.relative_detail = null;

    ((CompoundButton) rbNoView).setOnCheckedChangeListener(null);
    rbNoView = null;
    ((CompoundButton) rbDianziView).setOnCheckedChangeListener(null);
    rbDianziView = null;
    ((CompoundButton) rbPaperView).setOnCheckedChangeListener(null);
    rbPaperView = null;
    ((CompoundButton) rbPeopleView).setOnCheckedChangeListener(null);
    rbPeopleView = null;
    ((CompoundButton) rbQiyeView).setOnCheckedChangeListener(null);
    rbQiyeView = null;
    ((CompoundButton) rbNoqiyeView).setOnCheckedChangeListener(null);
    rbNoqiyeView = null;
    // Removing the listeners stops late events from reaching an activity whose fields are already
    // null.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
