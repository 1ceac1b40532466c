/*
 * Shows a URL or given HTML in a MyWebView. The header is hidden and a spacer the height of the
 * status bar sits on top. The activity exposes itself to page script as "OCModel", so a page can
 * close the screen or pass a route to HomeNavigator. When the jump extra is "other-module", every
 * page start from the starting URL's origin copies the stored USER_H5_KEY content into
 * localStorage and calls the page's login function. The back key steps through web history only
 * while more than two entries exist.
 */
package com.galbevex.swy.ui.mine.other;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Space;

import butterknife.BindView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.ui.home.HomeNavigator;
import com.galbevex.swy.utils.PrefsUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MyWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewNoTitleActivity extends BaseActivity {
    /**
     * The starting URL from the intent. It is also the reference origin for the localStorage
     * injection.
     */
    private String url;
    private String webText;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.web_mywebview)
    MyWebView webView;

    @BindView(R.id.activity_web_space)
    Space space;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        url = getIntent().getStringExtra("url");
        webText = getIntent().getStringExtra("webtxt");
        String jump = getIntent().getStringExtra("jump");
        // An empty or missing url selects inline HTML from "webtxt" plus the "title" extra.
        // Otherwise the page is loaded and webView.setTitle drives the header text.
        if (TextUtils.isEmpty(url)) {
            webView.loadHtmlContent(webText);
            customhead.setText(getIntent().getStringExtra("title"));
        } else {
            customhead.setText("加载中...");
            webView.setWebCache(context, false);
            webView.loadUrl(url);
            webView.setTitle(customhead);
        }
        // The header is hidden in both branches; the text set above still applies to the hidden
        // view.
        customhead.setVisibility(View.GONE);
        // The spacer is sized to the status bar only on Lollipop and later. Older versions keep
        // its layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
            ViewGroup.LayoutParams params = space.getLayoutParams();
            params.height = statusBarHeight;
            space.setLayoutParams(params);
        }
        webView.addJavascriptInterface(this, "OCModel");
        String ua = webView.getSettings().getUserAgentString();
        // Appends "; swy" to the existing user agent, so pages can recognise the app while the
        // default agent stays intact.
        webView.getSettings().setUserAgentString(ua + "; swy");

        // Web contents debugging is turned on only for debuggable builds on KitKat or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        if (null != jump && jump.equals("other-module")) {
            webView.setWebViewClient(new WebViewClient() {

                private String lastUrl;
                // Limits the pre-KitKat reload to once for the life of this client.
                private boolean reloaded = false;

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    lastUrl = url;
                    // Pages from a different scheme, host or port get neither the content nor the
                    // login call.
                    if (!sameOrigin(WebViewNoTitleActivity.this.url, url)) {
                        return;
                    }
                    String content = PrefsUtils.getString("USER_H5_KEY", "");
                    // 以转义后的字符串字面量写入，避免内容中的引号破坏脚本
                    String js = "window.localStorage.setItem('userContent'," + JSONObject.quote(content) + ");";
                    String jsUrl = "javascript:(function({"
                            + "var localStorage = window.localStorage;"
                            + "localStorage.setItem('userContent'," + JSONObject.quote(content) + ")"
                            + "})()";
                    // evaluateJavascript is available from KitKat. Older versions run the script
                    // through javascript: URLs instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        view.evaluateJavascript(js, null);
                        //手机端登录入口
                        view.evaluateJavascript("javascript:login()",null);

                    } else {
                        view.loadUrl(jsUrl);

                        view.loadUrl("javascript:login()");

                        // The reload starts the page again and re-enters onPageStarted. By then
                        // reloaded is true, so it reloads only once.
                        if (!reloaded) {
                            reloaded = true;
                            view.reload();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(view -> finish());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release runs only if binding assigned the field.
        if (null != webView) {
            webView.release();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. With 3 history entries the page goes back. With 2 or fewer, or
        // no back history at all, the activity's default back handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                if (webView.copyBackForwardList().getSize() > 2) {
                    webView.goBack();
                } else {
                    super.onKeyDown(keyCode, event);
                }
            } else {
                super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Two non-empty URLs match when the expected one has a host and scheme, host and port are all
     * equal. Uri.getPort returns -1 when no port is written, so an explicit default port does not
     * match an omitted one.
     */
    static boolean sameOrigin(String expected, String actual) {
        if (TextUtils.isEmpty(expected) || TextUtils.isEmpty(actual)) {
            return false;
        }
        Uri a = Uri.parse(expected);
        Uri b = Uri.parse(actual);
        return a.getHost() != null
                && TextUtils.equals(a.getScheme(), b.getScheme())
                && TextUtils.equals(a.getHost(), b.getHost())
                && a.getPort() == b.getPort();
    }

    @JavascriptInterface
    public void returnAPP() {
        finish();
    }

    @JavascriptInterface
    public void webPushPublic(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String functionalType = jsonObject.getString("functionalType");
            String dataValue = jsonObject.getString("value");
            HomeNavigator.handleRouteLink(context, "1", functionalType, dataValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
