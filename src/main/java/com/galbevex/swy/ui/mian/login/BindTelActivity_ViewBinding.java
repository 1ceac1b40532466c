/*
 * Connects BindTelActivity's four annotated fields and its sure() handler to views in the layout,
 * throwing if a required id is missing or has the wrong type. The confirm view is looked up once,
 * stored as both tv_sure and sureView, and given a debouncing listener. unbind() clears the fields
 * and that listener exactly once; a second call throws IllegalStateException.
 */
package com.galbevex.swy.ui.mian.login;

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

public class BindTelActivity_ViewBinding implements Unbinder {
  private BindTelActivity target;

  /**
   * Held so unbind() can detach the listener after tv_sure has been nulled.
   */
  private View sureView;

  @UiThread
  public BindTelActivity_ViewBinding(BindTelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindTelActivity_ViewBinding(final BindTelActivity target, View source) {
    this.target = target;

    View view;
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.bindtel_title, "field 'tv_title'", TextView.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.bindtel_et_tel, "field 'et_tel'", EditText.class);
    // One lookup serves both the field and the click method, so the description used in the
    // missing-view error names both.
    view = Utils.findRequiredView(source, R.id.bindtel_tv_sure, "field 'tv_sure' and method 'sure'");
    target.tv_sure = Utils.castView(view, R.id.bindtel_tv_sure, "field 'tv_sure'", TextView.class);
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
    BindTelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.tv_title = null;
    target.et_tel = null;
    target.tv_sure = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
