/*
 * Binds VerCodeActivity's annotated view fields and the login_sure click to their views, and
 * clears them again in unbind. The one-argument constructor searches the activity window's decor
 * view. Each findRequired call throws if the id is missing or the view has the wrong type, naming
 * the quoted field or method in the message. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.galbevex.swy.ui.mian.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CountDownTextView;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.PhoneCode;

public class VerCodeActivity_ViewBinding implements Unbinder {
  private VerCodeActivity target;

  private View loginSureView;

  @UiThread
  public VerCodeActivity_ViewBinding(VerCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerCodeActivity_ViewBinding(final VerCodeActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.vercode_tel, "field 'tv_tel'", TextView.class);
    target.tv_getcode = Utils.findRequiredViewAsType(source, R.id.vercode_get, "field 'tv_getcode'", CountDownTextView.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.vercode_phonecode, "field 'phoneCode'", PhoneCode.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login_sure, "method 'login'");
    loginSureView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling target.login().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind reaches the exception above.
    this.target = null;

    target.customhead = null;
    target.tv_tel = null;
    target.tv_getcode = null;
    target.phoneCode = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // anonymous listener's captured target.
    loginSureView.setOnClickListener(null);
    loginSureView = null;
  }
}
