/*
 * Looks up RegisterActivity's header, agreement and protocol text views, phone field and agree
 * checkbox, and assigns them to the activity's fields. It also routes clicks on the agreement and
 * protocol views to onViewClicked and clicks on the confirm view to login. The constructor
 * searches the view tree it is given, so the activity's layout must already be set. unbind
 * reverses all of this, clearing the activity's fields and detaching every listener.
 */
package com.galbevex.swy.ui.mian.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.ClearEditText;
import com.galbevex.swy.view.CustomHeadLayout;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as released, so a second unbind throws
   * instead of clearing twice.
   */
  private RegisterActivity registerActivity;

  /**
   * Kept only so unbind can remove this view's click listener; the activity has no field for it.
   */
  private View viewLoginSure;

  private View viewAgreement;

  private View viewRegistProtocol;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity registerActivity, View source) {
    this.registerActivity = registerActivity;

    registerActivity.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // without this view fails at bind time, not on the first click.
    view = Utils.findRequiredView(source, R.id.login_agreement, "field 'tv_agreement' and method 'onViewClicked'");
    registerActivity.tv_agreement = Utils.castView(view, R.id.login_agreement, "field 'tv_agreement'", TextView.class);
    viewAgreement = view;
    // The agreement and protocol views both call onViewClicked, so that method must tell them
    // apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        registerActivity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.registProtocol, "field 'tv_registProtocol' and method 'onViewClicked'");
    registerActivity.tv_registProtocol = Utils.castView(view, R.id.registProtocol, "field 'tv_registProtocol'", TextView.class);
    viewRegistProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        registerActivity.onViewClicked(v);
      }
    });
    registerActivity.et_tel = Utils.findRequiredViewAsType(source, R.id.login_tel, "field 'et_tel'", ClearEditText.class);
    registerActivity.agreeBox = Utils.findRequiredViewAsType(source, R.id.login_agree_box, "field 'agreeBox'", CheckBox.class);
    // The confirm view is looked up only to attach its click handler; no activity field receives
    // it.
    view = Utils.findRequiredView(source, R.id.login_sure, "method 'login'");
    viewLoginSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        registerActivity.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy before clearing the field, so the activity's views can still be nulled
    // after the marker is reset.
    RegisterActivity registerActivity = this.registerActivity;
    if (registerActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.registerActivity = null;

    registerActivity.customhead = null;
    registerActivity.tv_agreement = null;
    registerActivity.tv_registProtocol = null;
    registerActivity.et_tel = null;
    registerActivity.agreeBox = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // it after unbind.
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewRegistProtocol.setOnClickListener(null);
    viewRegistProtocol = null;
    viewLoginSure.setOnClickListener(null);
    viewLoginSure = null;
  }
}
