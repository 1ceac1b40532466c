/*
 * Looks up SmsActivity's header, phone label, countdown view and code field and assigns them to
 * the activity's fields. It adds no listeners, since SmsActivity sets its own in code. unbind
 * nulls the four fields and throws if the bindings were already cleared.
 */
package com.galbevex.swy.ui.mian.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.ClearEditText;
import com.galbevex.swy.view.CountDownTextView;
import com.galbevex.swy.view.CustomHeadLayout;

public class SmsActivity_ViewBinding implements Unbinder {
  private SmsActivity targetActivity;

  @UiThread
  public SmsActivity_ViewBinding(SmsActivity target) {
    // Searches from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsActivity_ViewBinding(SmsActivity targetActivity, View source) {
    this.targetActivity = targetActivity;

    targetActivity.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    targetActivity.tv_tel = Utils.findRequiredViewAsType(source, R.id.sms_tel, "field 'tv_tel'", TextView.class);
    targetActivity.tv_getcode = Utils.findRequiredViewAsType(source, R.id.sms_getcode, "field 'tv_getcode'", CountDownTextView.class);
    targetActivity.et_code = Utils.findRequiredViewAsType(source, R.id.sms_code, "field 'et_code'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, so a second call fails instead of doing nothing.
    SmsActivity targetActivity = this.targetActivity;
    if (targetActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.targetActivity = null;

    targetActivity.customhead = null;
    targetActivity.tv_tel = null;
    targetActivity.tv_getcode = null;
    targetActivity.et_code = null;
  }
}
