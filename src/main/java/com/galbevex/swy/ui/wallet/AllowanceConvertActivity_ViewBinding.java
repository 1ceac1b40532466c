/*
 * Connects AllowanceConvertActivity's four annotated fields and its click method to views in a
 * given root. Each view is found by id and cast to the field type. Three clickable views get
 * debouncing listeners that forward to click and are kept for unbind. unbind clears the target
 * fields and listeners and throws if it is called twice.
 */
package com.galbevex.swy.ui.wallet;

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

public class AllowanceConvertActivity_ViewBinding implements Unbinder {
  private AllowanceConvertActivity target;

  /**
   * This field and the two below keep the clickable views so unbind can remove their listeners.
   */
  private View convertAllView;

  private View commitView;

  private View showRecordView;

  @UiThread
  public AllowanceConvertActivity_ViewBinding(AllowanceConvertActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllowanceConvertActivity_ViewBinding(final AllowanceConvertActivity target, View source) {
    this.target = target;

    target.customHeadLayout = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customHeadLayout'", CustomHeadLayout.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.activity_allowance_convert_price, "field 'etMoney'", EditText.class);
    target.tvCFG = Utils.findRequiredViewAsType(source, R.id.activity_allowance_convert_cfg, "field 'tvCFG'", TextView.class);
    target.tvRatio = Utils.findRequiredViewAsType(source, R.id.activity_allowance_convert_ratio, "field 'tvRatio'", TextView.class);
    View view;
    // A missing id makes this throw, with the quoted method name in the message.
    view = Utils.findRequiredView(source, R.id.activity_allowance_convert_all, "method 'click'");
    convertAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_allowance_convert_commit, "method 'click'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_allowance_convert_show, "method 'click'");
    showRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllowanceConvertActivity target = this.target;
    // target acts as the released flag, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customHeadLayout = null;
    target.etMoney = null;
    target.tvCFG = null;
    target.tvRatio = null;

    // Removing the listeners drops their reference to the activity through the anonymous listener
    // classes.
    convertAllView.setOnClickListener(null);
    convertAllView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    showRecordView.setOnClickListener(null);
    showRecordView = null;
  }
}
