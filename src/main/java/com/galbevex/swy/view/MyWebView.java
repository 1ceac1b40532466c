/*
 * A WebView preset for showing app pages. configure turns on JavaScript and DOM storage, picks a
 * cache mode from network state at construction time, and installs the chrome and view clients.
 * Those clients report page completion once to a listener, set the page title on a
 * CustomHeadLayout, hand file chooser requests to a caller's callback, and send non-web links to
 * other apps. A temporary global-layout listener applies a height adjustment on one device model,
 * and release detaches that listener before destroying the view.
 */
package com.galbevex.swy.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.utils.AppUtils;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.FastClickGuard;

import me.jessyan.autosize.AutoSize;

public class MyWebView extends WebView {

    private static String TAG = "MyWebView";
    /**
     * Set once the finish listener has fired and never reset, so the WebViewClient path fires the
     * listener only for the first page this view loads.
     */
    private boolean pageLoaded = false;
    /**
     * Holds the global-layout listener once its condition is met, so both the delayed removal and
     * release can unregister it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private OnPageFinishedListener pageFinishedListener;
    private CustomHeadLayout titleLayout;
    /**
     * Only set by the Activity constructor. setOverScrollMode uses it to re-run AutoSize's density
     * conversion.
     */
    private Activity activity;
    FileChooserCallback fileChooser;


    public MyWebView() {
        super(App.getAppContext());
        configure(App.getAppContext());
    }

    public MyWebView(Activity activity) {
        super(activity);
        this.activity = activity;
        // The activity is assigned before configure, so the setOverScrollMode call inside
        // configure already sees it.
        configure(App.getAppContext());
    }

    public void setBackground(int colorId) {
        setBackgroundResource(R.color.transparent);
        setBackgroundColor(colorId);
        // Setting alpha 0 on the background drawable makes the background fully transparent,
        // whatever color is passed.
        getBackground().setAlpha(0); // 背景透明
    }

    public void setFileChooser(FileChooserCallback fileChooser) {
        this.fileChooser = fileChooser;
    }

    public void setMargins(int left, int top, int right, int bottom) {
        try {
            // Replaces any existing layout params with full-width, wrap-height LinearLayout
            // params. The four margins are given in dp and converted to pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtils2.dp2px(App.getAppContext(), left), DensityUtils2.dp2px(App.getAppContext(), top), DensityUtils2.dp2px(App.getAppContext(), right), DensityUtils2.dp2px(App.getAppContext(), bottom));
            setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOverScrollMode(int mode) {

        super.setOverScrollMode(mode);
        // Each time the over-scroll mode is set, AutoSize's global density conversion is applied
        // again to the stored activity.
        if (activity != null) {
            AutoSize.autoConvertDensityOfGlobal(activity);
        }
    }

    public void setTitle(CustomHeadLayout head) {
        titleLayout = head;
    }


    public void setWebCache(Context context, boolean usageCache) {

        // 开启 DOM storage 功能
        if (usageCache) {
            String appCachePath = context.getFilesDir().getAbsolutePath() + "/webCache";
            getSettings().setAppCachePath(appCachePath);
            getSettings().setAppCacheEnabled(true);
            getSettings().setDomStorageEnabled(true);
        }
    }

    public void setonWebFinished(OnPageFinishedListener pageFinishedListener) {
        this.pageFinishedListener = pageFinishedListener;
    }

    private void configure(final Context context) {

        setOverScrollMode(OVER_SCROLL_NEVER);
        setVerticalScrollBarEnabled(false);//不显示垂直滚动
        setVerticalScrollbarOverlay(false);
        setHorizontalScrollBarEnabled(false);//不显示水平滚动
        setHorizontalScrollbarOverlay(false);

        // 开启 JS 功能
        getSettings().setJavaScriptEnabled(true);
        getSettings().setUseWideViewPort(false);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        getSettings().setAllowFileAccess(true);
        getSettings().setSupportZoom(false);
        getSettings().setTextZoom(100);
        // 渲染优先级提高
        getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        getSettings().setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets https pages load some passive http resources, but not scripts.
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The network check happens once, when the view is configured. A view created offline
        // keeps preferring cached content after the network returns.
        if (FastClickGuard.isNetworkAvailable()) {
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        setWebCache(context, true);
        setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // This can fire several times per load, for example at 91 and again at 100. The
                // listener should therefore tolerate repeated calls.
                if (newProgress > 90 && pageFinishedListener != null) {
                    pageFinishedListener.onPageFinished();
                    pageLoaded = true;
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (titleLayout != null) {
                    // An empty title shows the loading text until a real title arrives.
                    if (TextUtils.isEmpty(title)) {
                        titleLayout.setText("加载中...");
                    } else {
                        titleLayout.setText(title);
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Without a callback it returns true and never supplies a result to
                // filePathCallback.
                if (fileChooser != null) {
                    return fileChooser.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                } else {
                    return true;
                }

            }
        });

        setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Image loading is unblocked and automatic image loading is switched on when each
                // page finishes.
                getSettings().setBlockNetworkImage(false);
                if (!getSettings().getLoadsImagesAutomatically()) {
                    getSettings().setLoadsImagesAutomatically(true);
                }

                // Fires the listener only if the progress callback has not already done so.
                if (!pageLoaded && pageFinishedListener != null) {
                    pageFinishedListener.onPageFinished();
                    pageLoaded = true;
                }
                super.onPageFinished(view, url);

                // 解决图片点击事件
                injectImageClickScript(view);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links are loaded inside this view.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return false;
                }
                // Otherwise allow the OS to handle it
                else {
                    try {
                        // Any other scheme is sent as a browsable ACTION_VIEW intent. Clearing the
                        // component and selector keeps the link from naming a specific app
                        // component, and NEW_TASK allows the start from a non-activity context. If
                        // starting fails, it returns false and the WebView handles the URL itself.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                }
            }
        });

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Acts only once the view and its content both have real heights. Layouts before
                // that point are skipped, and the listener stays registered.
                if (getHeight() != 0 && getMeasuredHeight() != 0 && getContentHeight() != 0) {
                    layoutListener = this;
                    float scale = CommonUtils.snapScale(getResources().getDisplayMetrics().density);
                    // A83特殊适配
                    if (AppUtils.isOppoA83()) {
                        // Grows the view to at least the content height converted to pixels. For
                        // example, content height 800 with scale 3 gives 2400px, which is kept if
                        // larger than the current height.
                        getLayoutParams().height = Math.max(getHeight(), (int) (scale * getContentHeight()));
                        setLayoutParams(getLayoutParams());
                    }
                    // Removes the listener 1.5 seconds after the first layout that qualifies.
                    // Later qualifying layouts in that window post more removals, which simply
                    // remove it again.
                    new Handler().postDelayed(() -> {
                        if (layoutListener != null) {
                            getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
                        }
                    }, 1500);
                }
            }
        });
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure(context);
    }


    private void injectImageClickScript(WebView view) {
        // Adds a click handler to each img element that calls openImage on a page-global
        // imagelistener object with the image's src. That object must be exposed to the page for
        // clicks to do anything.
        String js = "javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistener.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()";
        view.loadUrl(js);
    }

    /**
     * webview加载带图片地址的html文本
     */
    public void loadHtmlContent(final String htmlData) {

        if (htmlData == null) {
            return;
        }

        // Inserts a sizing style right after each "<img" so images scale to the view width. For
        // example, <img src="a.png"> becomes <img style="max-width:100%;height:auto" src="a.png">.
        String contentText = htmlData.replace("<img", "<img style=\"max-width:100%;height:auto\"");

        // A null base URL and history URL are used, with the text passed as UTF-8 HTML.
        super.loadDataWithBaseURL(null, contentText, "text/html", "utf-8", null);
    }

    /**
     * 释放资源
     */
    public void release() {

        try {
            // Steps run in a fixed order: unregister the layout listener, detach from the parent,
            // clear history and children, then destroy. destroy comes last because the WebView
            // must not be used after it. Any exception is printed and the remaining steps are
            // skipped.
            if (layoutListener != null) {
                getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            }
            ViewParent parent = getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this);
            }
            clearHistory();
            removeAllViews();
            destroy();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Can be called more than once per page, from the progress callback and from onPageFinished on
     * the first load.
     */
    public interface OnPageFinishedListener {
        void onPageFinished();
    }

    /**
     * Its return value is handed straight back to WebChromeClient.onShowFileChooser.
     */
    public interface FileChooserCallback {
        boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }
}
