/*
 * Finds RealNameActivity's five bound views by id in the given root, casts each one to its field
 * type and stores it on the activity. unbind nulls these fields again. No click listeners are
 * attached here, because the activity sets its header listeners itself.
 */
package com.galbevex.swy.ui.setting.realname;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.ClearEditText;
import com.galbevex.swy.view.CustomHeadLayout;

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // Uses the decor view so the lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another type, which names the field in the
    // message.
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.realname_et_name, "field 'et_name'", ClearEditText.class);
    target.et_idcard = Utils.findRequiredViewAsType(source, R.id.realname_et_idcard, "field 'et_idcard'", ClearEditText.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.realname_tv_msg, "field 'tv_msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameActivity target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.customhead = null;
    target.et_name = null;
    target.et_idcard = null;
    target.tv_msg = null;
  }
}
