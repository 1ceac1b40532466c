/*
 * Binds WelfareShopDetailActivity's view fields to the views in its layout and wires the buy
 * view's click to commit(). The one-argument constructor searches the window's decor view. Each
 * lookup requires the view to exist and to have the expected type. unbind() undoes this once: it
 * clears every field and the click listener, and a second call throws.
 */
package com.galbevex.swy.ui.shop.getwelfare;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.MyWebView;
import com.galbevex.swy.view.ShopDetailVideoPlayer;
import com.galbevex.swy.view.VpNestedScrollView;
import com.galbevex.swy.wheel.viewpager.Banner;

public class WelfareShopDetailActivity_ViewBinding implements Unbinder {
    private WelfareShopDetailActivity target;
    /**
     * Held so that unbind() can remove the click listener set on it.
     */
    private View buyView;

    @UiThread
    public WelfareShopDetailActivity_ViewBinding(WelfareShopDetailActivity target) {
        // Searching from the decor view covers the whole window, so this must run after the
        // activity's layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelfareShopDetailActivity_ViewBinding(final WelfareShopDetailActivity target, View source) {
        this.target = target;
        // Each lookup fails if the id is absent or the view has a different type; the quoted text
        // names the field in that error.
        target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
        target.relative_head = Utils.findRequiredViewAsType(source, R.id.shopdetail_head, "field 'relative_head'", RelativeLayout.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.shopdetail_tab, "field 'tablayout'", CommonTabLayout.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.shopdetail_back, "field 'btnBack'", ImageButton.class);
        target.cancelVideo = Utils.findRequiredViewAsType(source, R.id.shopdetail_cancelVideo, "field 'cancelVideo'", ImageButton.class);
        target.btnShare = Utils.findRequiredViewAsType(source, R.id.shopdetail_share, "field 'btnShare'", ImageButton.class);
        target.btnMore = Utils.findRequiredViewAsType(source, R.id.shopdetail_more, "field 'btnMore'", ImageButton.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", VpNestedScrollView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'videoPlayer'", ShopDetailVideoPlayer.class);
        target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'tvGoodsPrice'", TextView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsStandard = Utils.findRequiredViewAsType(source, R.id.goods_standard, "field 'tvGoodsStandard'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.shop_detail_web, "field 'webview'", MyWebView.class);
        target.tvKF = Utils.findRequiredViewAsType(source, R.id.shop_detail_kf, "field 'tvKF'", TextView.class);
        // The buy view is looked up once, then cast into tvBuy and given the click handler, so the
        // field and the listener refer to the same view.
        View view = Utils.findRequiredView(source, R.id.shop_detail_buy, "field 'tvBuy' and method 'commit'");
        target.tvBuy = Utils.castView(view, R.id.shop_detail_buy, "field 'tvBuy'", TextView.class);
        this.buyView = view;
        // Repeat clicks arriving in quick succession are filtered here, and commit() applies
        // ClickThrottle on top of that.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.commit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WelfareShopDetailActivity target = this.target;
        // target is null after the first unbind, so a repeat call throws here instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.statusBar = null;
        target.relative_head = null;
        target.tablayout = null;
        target.btnBack = null;
        target.cancelVideo = null;
        target.btnShare = null;
        target.btnMore = null;
        target.scrollview = null;
        target.banner = null;
        target.videoPlayer = null;
        target.tvPlay = null;
        target.tvGoodsPrice = null;
        target.tvGoodsName = null;
        target.tvGoodsStandard = null;
        target.webview = null;
        target.tvKF = null;
        target.tvBuy = null;
        // The anonymous listener captures the activity, so it is removed to stop the buy view from
        // keeping the activity reachable.
        this.buyView.setOnClickListener(null);
        this.buyView = null;
    }
}
