/*
 * Shows the page whose address comes in the "url" extra, in a MyWebView bound by ButterKnife
 * together with the header. The header first reads 加载中... and is then handed to the web view
 * through setTitle. finish is overridden to walk back through web history first, and onDestroy
 * releases the web view.
 */
package com.galbevex.swy.ui.mine.other;

import butterknife.BindView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MyWebView;

/**
 * Shows the bank authorization page whose address the caller passes as "url".
 */
public class AuthorityWebViewActivity extends BaseActivity {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.web_mywebview)
    MyWebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        customhead.setText("加载中...");
        // Called before loadUrl so the cache setting is in force for the first page.
        webView.setWebCache(context, false);
        webView.loadUrl(getIntent().getStringExtra("url"));
        webView.setTitle(customhead);
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v -> finish());
    }

    @Override
    public void finish() {
        // Because finish itself is overridden, the header back button and any other finish call
        // step back one page while history exists, and close the screen only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy; the null check covers a view that was never bound.
        if (webView != null) webView.release();
    }
}
