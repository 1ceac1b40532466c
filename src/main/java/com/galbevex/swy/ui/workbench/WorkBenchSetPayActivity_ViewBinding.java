/*
 * Binds WorkBenchSetPayActivity's header, QR image, two text inputs and hint label to its fields,
 * and sends clicks on the image and the commit view to its click method. The image view is looked
 * up once and serves both as a field and as a click source; the commit view is bound only for its
 * click. Both clickable views are kept so unbind can detach their listeners after clearing the
 * activity's fields.
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class WorkBenchSetPayActivity_ViewBinding implements Unbinder {
  private WorkBenchSetPayActivity target;

  private View addCodeView;

  private View commitView;

  @UiThread
  public WorkBenchSetPayActivity_ViewBinding(WorkBenchSetPayActivity target) {
    // Searches from the window's decor view, so each required id must be somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkBenchSetPayActivity_ViewBinding(final WorkBenchSetPayActivity target, View source) {
    this.target = target;

    View view;
    target.customHeadLayout = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customHeadLayout'", CustomHeadLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_workbench_set_pay_add, "field 'erCode' and method 'click'");
    target.erCode = Utils.castView(view, R.id.activity_workbench_set_pay_add, "field 'erCode'", ImageView.class);
    addCodeView = view;
    // Both listeners forward to the same click method, which branches on the view's id. Debouncing
    // stops a quick double tap from reaching it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.activity_workbench_set_pay_name, "field 'etName'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.activity_workbench_set_pay_phone, "field 'etAccount'", EditText.class);
    target.codeHint = Utils.findRequiredViewAsType(source, R.id.activity_workbench_set_pay_code_hint, "field 'codeHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_workbench_set_pay_commit, "method 'click'");
    commitView = view;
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
    WorkBenchSetPayActivity target = this.target;
    // unbind may run once; target is nulled just below, so any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customHeadLayout = null;
    target.erCode = null;
    target.etName = null;
    target.etAccount = null;
    target.codeHint = null;

    // Detaching the listeners removes the views' references back to the activity held by the
    // anonymous listeners.
    addCodeView.setOnClickListener(null);
    addCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
