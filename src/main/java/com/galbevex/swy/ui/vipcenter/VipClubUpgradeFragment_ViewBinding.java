/*
 * Binds the header and web view of VipClubUpgradeFragment when the view is created, and clears
 * both fields again on unbind.
 */
package com.galbevex.swy.ui.vipcenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MyWebView;

public class VipClubUpgradeFragment_ViewBinding implements Unbinder {
  private VipClubUpgradeFragment target;

  @UiThread
  public VipClubUpgradeFragment_ViewBinding(VipClubUpgradeFragment target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    // A missing id or a view of another type fails here with an exception naming the field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_mywebview, "field 'webView'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipClubUpgradeFragment target = this.target;
    // A second unbind throws, and the target is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.webView = null;
  }
}
