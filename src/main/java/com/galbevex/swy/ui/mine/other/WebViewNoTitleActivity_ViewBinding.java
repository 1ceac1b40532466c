/*
 * Butter Knife binding for WebViewNoTitleActivity that assigns customhead, webView and space from
 * the layout, and clears all three in unbind. The one-argument constructor searches the window's
 * decor view.
 */
package com.galbevex.swy.ui.mine.other;

import android.view.View;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MyWebView;

public class WebViewNoTitleActivity_ViewBinding implements Unbinder {
    private WebViewNoTitleActivity target;

    @UiThread
    public WebViewNoTitleActivity_ViewBinding(WebViewNoTitleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewNoTitleActivity_ViewBinding(WebViewNoTitleActivity target, View source) {
        this.target = target;

        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_mywebview, "field 'webView'", MyWebView.class);
        // The spacer is required as well, so a layout without activity_web_space fails at bind
        // time.
        target.space = Utils.findRequiredViewAsType(source, R.id.activity_web_space, "field 'space'", Space.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewNoTitleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind throws instead of clearing
        // again.
        this.target = null;

        target.customhead = null;
        target.webView = null;
        target.space = null;
    }
}
