/*
 * Binds SecKillActivity's view fields and click handlers to its layout by id, and undoes both in
 * unbind. The constructor finds every view in the source view and fails at once if a required view
 * is absent or has the wrong type. It assigns each view to its activity field and, for clickable
 * views, installs a DebouncingOnClickListener that calls the matching activity method. Every view
 * given a listener is also kept in a private field so unbind can detach it. unbind nulls the
 * activity fields first, then clears each listener and its reference, and can be called only once.
 */
package com.galbevex.swy.ui.shop.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.view.RatingBar;
import com.galbevex.swy.view.VpNestedScrollView;

public class SecKillActivity_ViewBinding implements Unbinder {
    private SecKillActivity target;

    /**
     * Each of these fields holds a view that received a click listener. unbind needs them to
     * remove those listeners, since several of these views have no activity field at all.
     */
    private View relativeParamView;
    private View backView;
    private View shareView;
    private View moreView;
    private View buyView;
    private View addCarView;
    private View addressView;
    private View kfView;
    private View storeView;
    private View carView;
    private View specificaView;
    private View qgView;
    private View seeMoreView;

    @UiThread
    public SecKillActivity_ViewBinding(SecKillActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecKillActivity_ViewBinding(final SecKillActivity target, View source) {
        this.target = target;

        // Reused for each view that gets both a field and a click listener: the view is looked up
        // once, cast into the field, then given the listener.
        View view;
        target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", VpNestedScrollView.class);
        target.tv_rec_ads = Utils.findRequiredViewAsType(source, R.id.shopdetail_rec_address, "field 'tv_rec_ads'", TextView.class);
        target.tv_specifica = Utils.findRequiredViewAsType(source, R.id.shopdetail_specifica, "field 'tv_specifica'", TextView.class);
        // The description names both the field and the method, so a failed lookup reports
        // everything that depended on this view.
        view = Utils.findRequiredView(source, R.id.shopdetail_relative_param, "field 'relative_param' and method 'param'");
        // castView checks that the view found is a RelativeLayout. A different type raises an
        // error naming the field here, instead of a ClassCastException later in the activity.
        target.relative_param = Utils.castView(view, R.id.shopdetail_relative_param, "field 'relative_param'", RelativeLayout.class);
        relativeParamView = view;
        // DebouncingOnClickListener ignores clicks that arrive while a previous click is still
        // being handled, so a rapid double tap reaches param only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.param();
            }
        });
        target.iv_evaImg = Utils.findRequiredViewAsType(source, R.id.shopeva_img, "field 'iv_evaImg'", RoundedImageView.class);
        target.tv_evaName = Utils.findRequiredViewAsType(source, R.id.shopeva_name, "field 'tv_evaName'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.shopeva_rating, "field 'ratingBar'", RatingBar.class);
        target.tv_evaTime = Utils.findRequiredViewAsType(source, R.id.shopeva_time, "field 'tv_evaTime'", TextView.class);
        target.tv_evaCon = Utils.findRequiredViewAsType(source, R.id.shopeva_con, "field 'tv_evaCon'", TextView.class);
        target.rvcParams = Utils.findRequiredViewAsType(source, R.id.shopdetail_params_rvc, "field 'rvcParams'", RecyclerView.class);
        target.tv_param = Utils.findRequiredViewAsType(source, R.id.shopdetail_tv_param, "field 'tv_param'", TextView.class);
        // evaView is bound as a plain View, so no type check is made for it.
        target.evaView = Utils.findRequiredView(source, R.id.shopdetail_eva, "field 'evaView'");
        // The ViewStubs are bound before they are inflated; their inner views exist only after the
        // activity inflates each stub.
        target.viewStub_dis = Utils.findRequiredViewAsType(source, R.id.shopdetail_discounts, "field 'viewStub_dis'", ViewStub.class);
        target.viewStub_shopinfo = Utils.findRequiredViewAsType(source, R.id.shopdetail_shopinfo, "field 'viewStub_shopinfo'", ViewStub.class);
        target.viewStub_web = Utils.findRequiredViewAsType(source, R.id.shopdetail_web, "field 'viewStub_web'", ViewStub.class);
        target.relative_eva = Utils.findRequiredViewAsType(source, R.id.shopeva_relative, "field 'relative_eva'", RelativeLayout.class);
        target.tv_evaNum = Utils.findRequiredViewAsType(source, R.id.shopeva_num, "field 'tv_evaNum'", TextView.class);
        target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.shopeva_nodata, "field 'tv_nodata'", TextView.class);
        // The back button gets both a field and a listener, so it is kept in backView for unbind.
        view = Utils.findRequiredView(source, R.id.shopdetail_back, "field 'ib_back' and method 'back'");
        target.ib_back = Utils.castView(view, R.id.shopdetail_back, "field 'ib_back'", ImageButton.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.back();
            }
        });
        // Share follows the same pattern: typed field, saved view and debounced call to share.
        view = Utils.findRequiredView(source, R.id.shopdetail_share, "field 'ib_share' and method 'share'");
        target.ib_share = Utils.castView(view, R.id.shopdetail_share, "field 'ib_share'", ImageButton.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.share();
            }
        });
        // More follows the same pattern, calling more on click.
        view = Utils.findRequiredView(source, R.id.shopdetail_more, "field 'ib_more' and method 'more'");
        target.ib_more = Utils.castView(view, R.id.shopdetail_more, "field 'ib_more'", ImageButton.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.more();
            }
        });
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.shopdetail_tab, "field 'tablayout'", CommonTabLayout.class);
        target.relative_head = Utils.findRequiredViewAsType(source, R.id.shopdetail_head, "field 'relative_head'", RelativeLayout.class);
        target.linear_view = Utils.findRequiredViewAsType(source, R.id.shopdetail_view, "field 'linear_view'", LinearLayout.class);
        target.tv_nosend = Utils.findRequiredViewAsType(source, R.id.shopdetail_tv_nosend, "field 'tv_nosend'", TextView.class);
        // Buy, add-to-cart, the specification row and qg all route to the same specification
        // method, which receives the clicked view as its argument.
        view = Utils.findRequiredView(source, R.id.shopdetail_buy, "field 'tv_buy' and method 'specification'");
        target.tv_buy = Utils.castView(view, R.id.shopdetail_buy, "field 'tv_buy'", LinearLayout.class);
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.specification(view);
            }
        });
        // tv_addcar is bound as a TextView while tv_buy is a LinearLayout. Changing either
        // element's type in the layout requires changing the field type too, or the cast fails at
        // bind time.
        view = Utils.findRequiredView(source, R.id.shopdetail_addcar, "field 'tv_addcar' and method 'specification'");
        target.tv_addcar = Utils.castView(view, R.id.shopdetail_addcar, "field 'tv_addcar'", TextView.class);
        addCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.specification(view);
            }
        });
        target.shopdetail_vip_price = Utils.findRequiredViewAsType(source, R.id.shopdetail_vip_price, "field 'shopdetail_vip_price'", TextView.class);
        target.cancelVideo = Utils.findRequiredViewAsType(source, R.id.shopdetail_cancelVideo, "field 'cancelVideo'", ImageButton.class);
        target.tv_express = Utils.findRequiredViewAsType(source, R.id.shopdetail_express, "field 'tv_express'", TextView.class);
        // These views are bound only for their clicks. No activity field receives them, so the
        // private fields are the only references unbind has to them.
        view = Utils.findRequiredView(source, R.id.shopdetail_relative_address, "method 'address'");
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.address();
            }
        });
        // Calls kf on click; it has no activity field.
        view = Utils.findRequiredView(source, R.id.shopdetail_kf, "method 'kf'");
        kfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.kf();
            }
        });
        // Calls store on click; it has no activity field.
        view = Utils.findRequiredView(source, R.id.shopdetail_store, "method 'store'");
        storeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.store();
            }
        });
        // Calls car on click; it has no activity field.
        view = Utils.findRequiredView(source, R.id.shopdetail_car, "method 'car'");
        carView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.car();
            }
        });
        // The specification row has no field of its own but shares the specification handler.
        view = Utils.findRequiredView(source, R.id.shopdetail_relative_specifica, "method 'specification'");
        specificaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.specification(view);
            }
        });
        // qg also ends in specification, receiving the qg view as its argument.
        view = Utils.findRequiredView(source, R.id.shopdetail_qg, "method 'specification'");
        qgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.specification(view);
            }
        });
        // The see-more link under the review section calls morepj.
        view = Utils.findRequiredView(source, R.id.shopeva_seemore, "method 'morepj'");
        seeMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.morepj();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SecKillActivity target = this.target;
        // A second unbind call throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity fields drops its references to the view hierarchy. Any activity
        // code that reads these fields after unbind sees null.
        target.statusBar = null;
        target.scrollview = null;
        target.tv_rec_ads = null;
        target.tv_specifica = null;
        target.relative_param = null;
        target.iv_evaImg = null;
        target.tv_evaName = null;
        target.ratingBar = null;
        target.tv_evaTime = null;
        target.tv_evaCon = null;
        target.rvcParams = null;
        target.tv_param = null;
        target.evaView = null;
        target.viewStub_dis = null;
        target.viewStub_shopinfo = null;
        target.viewStub_web = null;
        target.relative_eva = null;
        target.tv_evaNum = null;
        target.tv_nodata = null;
        target.ib_back = null;
        target.ib_share = null;
        target.ib_more = null;
        target.tablayout = null;
        target.relative_head = null;
        target.linear_view = null;
        target.tv_nosend = null;
        target.tv_buy = null;
        target.tv_addcar = null;
        target.shopdetail_vip_price = null;
        target.cancelVideo = null;
        target.tv_express = null;

        // Detaching each listener stops a late click from calling into the activity once its
        // bindings are gone. Each listener view is nulled right after it is detached.
        relativeParamView.setOnClickListener(null);
        relativeParamView = null;
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        buyView.setOnClickListener(null);
        buyView = null;
        addCarView.setOnClickListener(null);
        addCarView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        kfView.setOnClickListener(null);
        kfView = null;
        storeView.setOnClickListener(null);
        storeView = null;
        carView.setOnClickListener(null);
        carView = null;
        specificaView.setOnClickListener(null);
        specificaView = null;
        qgView.setOnClickListener(null);
        qgView = null;
        seeMoreView.setOnClickListener(null);
        seeMoreView = null;
    }
}
