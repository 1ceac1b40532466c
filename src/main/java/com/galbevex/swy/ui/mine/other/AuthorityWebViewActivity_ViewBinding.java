/*
 * Assigns AuthorityWebViewActivity's head layout and web view from the layout by id, using the
 * decor view as search root by default. On unbind it nulls both fields so the activity stops
 * holding the views.
 */
package com.galbevex.swy.ui.mine.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MyWebView;

public class AuthorityWebViewActivity_ViewBinding implements Unbinder {
  private AuthorityWebViewActivity target;

  @UiThread
  public AuthorityWebViewActivity_ViewBinding(AuthorityWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorityWebViewActivity_ViewBinding(AuthorityWebViewActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    // web_mywebview must resolve to a MyWebView, or binding throws during construction.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_mywebview, "field 'webView'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorityWebViewActivity target = this.target;
    // Guards against a double unbind: target is nulled below, so a repeated call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.webView = null;
  }
}
