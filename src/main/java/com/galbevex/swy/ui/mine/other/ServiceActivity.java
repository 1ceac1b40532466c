/*
 * Shows a customer-service menu whose four rows each open WebViewActivity with a fixed title and a
 * "webtxt" extra but no "url". Without a url, that activity renders webtxt as HTML instead of
 * loading a page. Row clicks reach vip, account, wallet and order through the @OnClick bindings.
 * The header's left button closes the screen, and its right button only shows a toast.
 */
package com.galbevex.swy.ui.mine.other;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;

public class ServiceActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.service_vip)
    RelativeLayout relative_vip;
    @BindView(R.id.service_account)
    RelativeLayout relative_account;
    @BindView(R.id.service_wallet)
    RelativeLayout relative_wallet;
    @BindView(R.id.service_order)
    RelativeLayout relative_order;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    protected void initView() {
        // Status bar styling is applied first, then the statusBar Space gets its height from
        // StatusBarUtils so the content sits below it.
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setStatusBarHeight(context, statusBar);
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v -> finish());
        customhead.setRightClickListener3(new CustomHeadLayout.OnRightClickListener3() {
            @Override
            public void onRightTextClick(View v) {
                // The right header action only shows a short toast and starts no other screen.
                ToastUtil.showShortSafe("联系客服");
            }
        });
    }

    @OnClick(R.id.service_vip)
    public void vip() {
        // Leaving out "url" sends WebViewActivity down its inline-HTML branch, which puts the
        // "title" extra in its header. The other three handlers differ only in that title.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webtxt", "");
        intent.putExtra("title", "会员产品");
        startActivity(intent);
    }

    @OnClick(R.id.service_account)
    public void account() {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webtxt", "");
        intent.putExtra("title", "账户问题");
        startActivity(intent);
    }

    @OnClick(R.id.service_wallet)
    public void wallet() {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webtxt", "");
        intent.putExtra("title", "我的钱包");
        startActivity(intent);
    }

    @OnClick(R.id.service_order)
    public void order() {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webtxt", "");
        intent.putExtra("title", "订单问题");
        startActivity(intent);
    }
}
