/*
 * Connects ForgetActivity's annotated fields and click handlers to the views in its layout. The
 * constructor looks up each view by id and throws an exception naming the field if a view is
 * missing or has the wrong type. It then installs debouncing listeners that call code() and
 * sure(). unbind() undoes this once by clearing the fields and listeners so the activity stops
 * holding the views; a second call throws.
 */
package com.galbevex.swy.ui.mian.forget;

import android.view.View;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  /**
   * Kept so unbind() can remove the listener it set, since the tv_getcode field is nulled
   * separately.
   */
  private View getcodeView;

  private View sureView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.forget_et_tel, "field 'et_tel'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.forget_et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_tv_getcode, "field 'tv_getcode' and method 'code'");
    target.tv_getcode = Utils.castView(view, R.id.forget_tv_getcode, "field 'tv_getcode'", TextView.class);
    getcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.code();
      }
    });
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.forget_et_pwd, "field 'et_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_tv_sure, "method 'sure'");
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
    ForgetActivity target = this.target;
    // Because target is nulled just below, unbind works only once and a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.customhead = null;
    target.et_tel = null;
    target.et_code = null;
    target.tv_getcode = null;
    target.et_pwd = null;

    getcodeView.setOnClickListener(null);
    getcodeView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
