/*
 * Wires the sign-in screen: the constructor looks up six required views under a root view, stores
 * each in a field of the SigninActivity, and routes the sign-in button's clicks to onViewClicked,
 * while unbind undoes all of it. A view that is missing or of the wrong type fails at construction
 * with an exception naming the field. The binding keeps the button reference so it can detach the
 * listener later, and it can be unbound only once.
 */
package com.galbevex.swy.ui.mine.signin;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class SigninActivity_ViewBinding implements Unbinder {
  private SigninActivity target;

  private View viewSignin;

  @UiThread
  public SigninActivity_ViewBinding(SigninActivity target) {
    // With no root given, the activity's window decor view is searched, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SigninActivity_ViewBinding(final SigninActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.signinRecyclerView = Utils.findRequiredViewAsType(source, R.id.signin_recycleView, "field 'signinRecyclerView'", RecyclerView.class);
    target.tvLxDay = Utils.findRequiredViewAsType(source, R.id.tv_lx_day, "field 'tvLxDay'", TextView.class);
    target.switchSigninCaution = Utils.findRequiredViewAsType(source, R.id.switch_signinCaution, "field 'switchSigninCaution'", Switch.class);
    target.signinRule = Utils.findRequiredViewAsType(source, R.id.signin_rule, "field 'signinRule'", TextView.class);
    // The button is found once and used twice: it is cast into btSignin and also kept in
    // viewSignin so unbind can remove its listener.
    View view = Utils.findRequiredView(source, R.id.bt_signin, "field 'btSignin' and method 'onViewClicked'");
    target.btSignin = Utils.castView(view, R.id.bt_signin, "field 'btSignin'", Button.class);
    viewSignin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SigninActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.signinRecyclerView = null;
    target.tvLxDay = null;
    target.switchSigninCaution = null;
    target.signinRule = null;
    target.btSignin = null;

    viewSignin.setOnClickListener(null);
    viewSignin = null;
  }
}
