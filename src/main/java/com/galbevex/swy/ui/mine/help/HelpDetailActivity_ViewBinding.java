/*
 * Connects a HelpDetailActivity to its layout. The constructor finds the header, the refresh
 * layout and the web view by id in a source view, and assigns them to the activity's fields. The
 * one-argument constructor uses the window's decor view as the source. unbind nulls the fields
 * once; a second call throws IllegalStateException.
 */
package com.galbevex.swy.ui.mine.help;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MyWebView;

public class HelpDetailActivity_ViewBinding implements Unbinder {
  private HelpDetailActivity target;

  @UiThread
  public HelpDetailActivity_ViewBinding(HelpDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpDetailActivity_ViewBinding(HelpDetailActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    // The field is typed as MyWebView, so the view with id helpdetail_webview must be that class.
    // After unbind the field is null, which HelpDetailActivity.onDestroy checks before calling
    // release.
    target.webView = Utils.findRequiredViewAsType(source, R.id.helpdetail_webview, "field 'webView'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.refreshlayout = null;
    target.webView = null;
  }
}
