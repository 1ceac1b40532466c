/*
 * Binds IntegralDetailActivity's views and click handlers. The constructor stores 20 views in the
 * activity's fields and attaches debouncing click listeners to 8 views, each of which calls a
 * method on the activity. unbind reverses this exactly once. Three clickable views, the address
 * row, kf and the specification row, are bound only for their handlers and have no field in the
 * activity. The buy button and the specification row both route to specification, and each passes
 * the view that was tapped.
 */
package com.galbevex.swy.ui.shop;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.galbevex.swy.view.VpNestedScrollView;

public class IntegralDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings are already gone.
     */
    private IntegralDetailActivity target;

    /**
     * Holds each clicked view only so unbind can detach its listener. The address, kf and
     * specification-row views are not reachable from the activity in any other way.
     */
    private View viewBack;
    private View viewShare;
    private View viewMore;
    private View viewBuy;
    private View viewParam;
    private View viewAddress;
    private View viewKf;
    private View viewSpecifica;

    @UiThread
    public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target) {
        // The decor view is the search root, so the activity's content must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralDetailActivity_ViewBinding(final IntegralDetailActivity target, View source) {
        this.target = target;

        target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", VpNestedScrollView.class);
        target.tv_rec_ads = Utils.findRequiredViewAsType(source, R.id.shopdetail_rec_address, "field 'tv_rec_ads'", TextView.class);
        target.tv_specifica = Utils.findRequiredViewAsType(source, R.id.shopdetail_specifica, "field 'tv_specifica'", TextView.class);
        // A plain View lookup with no cast, so a widget of any type with this id is accepted.
        target.evaView = Utils.findRequiredView(source, R.id.shopdetail_eva, "field 'evaView'");
        target.viewStub_shopinfo = Utils.findRequiredViewAsType(source, R.id.shopdetail_shopinfo, "field 'viewStub_shopinfo'", ViewStub.class);
        target.viewStub_web = Utils.findRequiredViewAsType(source, R.id.shopdetail_web, "field 'viewStub_web'", ViewStub.class);
        // Each clickable field follows the same steps: find the view once, cast it into the field,
        // remember it for unbind and attach a listener. The debouncing listener ignores further
        // clicks on any debounced view until the main thread has run the re-enable that was posted
        // after the first click.
        View view = Utils.findRequiredView(source, R.id.shopdetail_back, "field 'ib_back' and method 'back'");
        target.ib_back = Utils.castView(view, R.id.shopdetail_back, "field 'ib_back'", ImageButton.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.shopdetail_share, "field 'ib_share' and method 'share'");
        target.ib_share = Utils.castView(view, R.id.shopdetail_share, "field 'ib_share'", ImageButton.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });
        view = Utils.findRequiredView(source, R.id.shopdetail_more, "field 'ib_more' and method 'more'");
        target.ib_more = Utils.castView(view, R.id.shopdetail_more, "field 'ib_more'", ImageButton.class);
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.more();
            }
        });
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.shopdetail_tab, "field 'tablayout'", CommonTabLayout.class);
        target.relative_head = Utils.findRequiredViewAsType(source, R.id.shopdetail_head, "field 'relative_head'", RelativeLayout.class);
        target.linear_view = Utils.findRequiredViewAsType(source, R.id.shopdetail_view, "field 'linear_view'", LinearLayout.class);
        target.tv_nosend = Utils.findRequiredViewAsType(source, R.id.shopdetail_tv_nosend, "field 'tv_nosend'", TextView.class);
        // The description string names both the field and the method, so a missing-id error says
        // which binding failed.
        view = Utils.findRequiredView(source, R.id.shopdetail_buy, "field 'tv_buy' and method 'specification'");
        target.tv_buy = Utils.castView(view, R.id.shopdetail_buy, "field 'tv_buy'", TextView.class);
        viewBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // specification receives whichever view was tapped, here the buy button.
                target.specification(v);
            }
        });
        target.cancelVideo = Utils.findRequiredViewAsType(source, R.id.shopdetail_cancelVideo, "field 'cancelVideo'", ImageButton.class);
        target.tv_express = Utils.findRequiredViewAsType(source, R.id.shopdetail_express, "field 'tv_express'", TextView.class);
        target.tv_exchange_explain = Utils.findRequiredViewAsType(source, R.id.tv_exchange_explain, "field 'tv_exchange_explain'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shopdetail_relative_param, "field 'relative_param' and method 'param'");
        target.relative_param = Utils.castView(view, R.id.shopdetail_relative_param, "field 'relative_param'", RelativeLayout.class);
        viewParam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.param();
            }
        });
        target.tv_param = Utils.findRequiredViewAsType(source, R.id.shopdetail_tv_param, "field 'tv_param'", TextView.class);
        // Bound only for its click handler; the activity keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.shopdetail_relative_address, "method 'address'");
        viewAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.address();
            }
        });
        view = Utils.findRequiredView(source, R.id.shopdetail_kf, "method 'kf'");
        viewKf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.kf();
            }
        });
        // A second route into specification, this time passing the specification row as v.
        view = Utils.findRequiredView(source, R.id.shopdetail_relative_specifica, "method 'specification'");
        viewSpecifica = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.specification(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralDetailActivity target = this.target;
        // target is nulled before any field, so a repeated call fails here instead of touching
        // cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the 20 views stored on the activity are cleared here. Views bound only for clicks
        // are reached through the private fields below.
        target.statusBar = null;
        target.scrollview = null;
        target.tv_rec_ads = null;
        target.tv_specifica = null;
        target.evaView = null;
        target.viewStub_shopinfo = null;
        target.viewStub_web = null;
        target.ib_back = null;
        target.ib_share = null;
        target.ib_more = null;
        target.tablayout = null;
        target.relative_head = null;
        target.linear_view = null;
        target.tv_nosend = null;
        target.tv_buy = null;
        target.cancelVideo = null;
        target.tv_express = null;
        target.tv_exchange_explain = null;
        target.relative_param = null;
        target.tv_param = null;

        // Detaching the listeners frees the anonymous classes, which capture the activity, so they
        // can be collected along with it.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewBuy.setOnClickListener(null);
        viewBuy = null;
        viewParam.setOnClickListener(null);
        viewParam = null;
        viewAddress.setOnClickListener(null);
        viewAddress = null;
        viewKf.setOnClickListener(null);
        viewKf = null;
        viewSpecifica.setOnClickListener(null);
        viewSpecifica = null;
    }
}
