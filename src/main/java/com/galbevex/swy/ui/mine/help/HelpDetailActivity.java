/*
 * Shows one help article in a web view. initData and pull-to-refresh both ask HelpPresenter for
 * the article whose id came in the "id" extra. onSuccess with operation 2 stores the article and
 * builds the web view, which loads its HTML content. The refresh ends once page progress passes 90
 * or the page reports it has finished. Fullscreen video from the page is shown in a black
 * container placed over the decor view, and removed on back or when the page hides it; customView,
 * fullScreenContainer and customViewCallback carry that state between showing and hiding.
 */
package com.galbevex.swy.ui.mine.help;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.HelpBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MyWebView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class HelpDetailActivity extends BaseActivity<HelpContract.HelpView, HelpPresenter> implements HelpContract.HelpView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.helpdetail_webview)
    MyWebView webView;
    // 视频全屏参数
    protected static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Non-null only while a page video is fullscreen. showCustomView, hideCustomView and the back
     * key all use it as the on/off test.
     */
    private View customView;
    private FrameLayout fullScreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    private HelpBean.HelpCenterBean helpCenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helpdetail;
    }

    // true clears the fullscreen window flag, false sets it
    private void setFullScreen(boolean isFullScreen) {
        // FLAG_FULLSCREEN is also the mask, so only that bit changes. showCustomView passes false
        // to enter fullscreen, and hideCustomView passes true to leave it.
        int flags = isFullScreen ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void hideCustomView() {
        // Returns early when no video is fullscreen, so a repeated hide does nothing.
        if (customView == null) {
            return;
        }
        setFullScreen(true);
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        decorView.removeView(fullScreenContainer);
        fullScreenContainer = null;
        customView = null;
        // The WebView is told the fullscreen view is gone only after the container is removed and
        // the state fields are cleared.
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v -> finish());
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads the article from the server; -1 is sent when the extra is missing.
                presenter.loadHelpCenter(context, getIntent().getIntExtra("id", -1));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null)
            webView.release();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key leaves fullscreen video first, then steps back through web history, then
        // closes the screen. Each of these consumes the key by returning true, and other keys go
        // to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (customView != null) {
                    hideCustomView();
                } else if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Sets up JavaScript, no caching and fullscreen video, then loads the content. MyWebView's own
     * page client and viewport stay. helpCenter must be non-null before this is called.
     */
    public void initWebView() {
        WebChromeClient wvcc = new WebChromeClient();
        WebSettings wSet = webView.getSettings();
        wSet.setJavaScriptEnabled(true);
        wSet.setLoadWithOverviewMode(true);
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置 缓存模式
        webView.setWebChromeClient(wvcc);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Replaces MyWebView's chrome client, which ended the refresh the same way.
                if (newProgress > 90) {
                    CommonUtils.finishRefresh(refreshlayout);
                }
            }

            @Override
            public View getVideoLoadingProgressView() {
                FrameLayout frameLayout = new FrameLayout(HelpDetailActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });

        webView.loadHtmlContent(helpCenter.content);
    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        getWindow().getDecorView();
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        // The container is added to the decor view, so it covers the whole window, header
        // included. It is black and takes all touches, so the page beneath gets none while the
        // video is up.
        fullScreenContainer = new VideoContainer(context);
        fullScreenContainer.addView(view, FULL_SCREEN_PARAMS);
        decorView.addView(fullScreenContainer, FULL_SCREEN_PARAMS);
        customView = view;
        setFullScreen(false);
        // Kept so hideCustomView can tell the WebView the fullscreen view was hidden.
        customViewCallback = callback;
    }

    static class VideoContainer extends FrameLayout {
        public VideoContainer(Context context) {
            super(context);
            // Black fills any area the video does not cover.
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Prevent Touch Events from dispatching to lower levels
            return true;
        }
    }

    @Override
    protected HelpPresenter createPresenter() {
        return new HelpPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        // -1 is sent when the launching intent has no "id" extra.
        presenter.loadHelpCenter(context, getIntent().getIntExtra("id", -1));
    }

    @Override
    public void onError(ThdException e) {

    }

    @Override
    public <T> void onSuccess(T data, int operation) {
        // Operation 2 is the single article; HelpListActivity handles operation 1 for the category
        // list through the same HelpContract.HelpView.
        if (operation == 2) {
            helpCenter = (HelpBean.HelpCenterBean) data;
            // A null result leaves the web view untouched.
            if (helpCenter != null) {
                initWebView();
                // A second path to end the refresh: it fires when MyWebView reports that the page
                // has finished, independent of the progress check.
                webView.setonWebFinished(() -> {
                    CommonUtils.finishRefresh(refreshlayout);
                });
            }
        }
    }

    @Override
    public void onError(ThdException e, int operation) {
        CommonUtils.finishRefresh(refreshlayout);
        ToastUtil.showShortSafe(e.message);
    }
}
