/*
 * Connects the views of the shop detail layout to fields of ShopDetailNewActivity and sends taps
 * on twelve of those views to the activity's handler methods. The two-argument constructor looks
 * up each view by id under the source view and assigns it to a target field. For each clickable
 * view it also stores the raw View privately, so the listener can be removed later. unbind
 * reverses all of this and may be called only once, after construction: it nulls the target's
 * fields, detaches every stored listener and marks the binding as cleared.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.view.ExplainFooterView;
import com.galbevex.swy.view.RatingBar;
import com.galbevex.swy.view.VpNestedScrollView;

public class ShopDetailNewActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is the only marker that the
     * binding has already been cleared.
     */
    private ShopDetailNewActivity target;

    /**
     * Each of these fields holds a view that received a click listener, so unbind can detach it.
     * address, kf, store, cart and seeMore have no matching field on the activity and exist only
     * here.
     */
    private View paramView;
    private View backView;
    private View shareView;
    private View moreView;
    private View buyView;
    private View addCarView;
    private View specificaView;
    private View addressView;
    private View kfView;
    private View storeView;
    private View cartView;
    private View seeMoreView;

    @UiThread
    public ShopDetailNewActivity_ViewBinding(ShopDetailNewActivity target) {
        // Binds against the window's decor view, which contains the whole activity content. The
        // content view must already be set, or the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopDetailNewActivity_ViewBinding(final ShopDetailNewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, with the quoted field description
        // in its message, when the id is missing from the layout or the view has another class. A
        // layout change that drops or retypes one of these ids therefore fails here, at bind time.
        target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", VpNestedScrollView.class);
        target.tv_rec_ads = Utils.findRequiredViewAsType(source, R.id.shopdetail_rec_address, "field 'tv_rec_ads'", TextView.class);
        target.tv_specifica = Utils.findRequiredViewAsType(source, R.id.shopdetail_specifica, "field 'tv_specifica'", TextView.class);
        // A view that is both a field and a click target is looked up once and then cast
        // separately. The raw View is kept for unbind, and the description names both the field
        // and the handler for the error message.
        view = Utils.findRequiredView(source, R.id.shopdetail_relative_param, "field 'relative_param' and method 'param'");
        target.relative_param = Utils.castView(view, R.id.shopdetail_relative_param, "field 'relative_param'", RelativeLayout.class);
        paramView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap runs param()
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.param();
            }
        });
        target.iv_evaImg = Utils.findRequiredViewAsType(source, R.id.shopeva_img, "field 'iv_evaImg'", RoundedImageView.class);
        target.tv_evaName = Utils.findRequiredViewAsType(source, R.id.shopeva_name, "field 'tv_evaName'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.shopeva_rating, "field 'ratingBar'", RatingBar.class);
        target.tv_evaTime = Utils.findRequiredViewAsType(source, R.id.shopeva_time, "field 'tv_evaTime'", TextView.class);
        target.tv_evaCon = Utils.findRequiredViewAsType(source, R.id.shopeva_con, "field 'tv_evaCon'", TextView.class);
        target.rvcParams = Utils.findRequiredViewAsType(source, R.id.shopdetail_params_rvc, "field 'rvcParams'", RecyclerView.class);
        target.evaView = Utils.findRequiredView(source, R.id.shopdetail_eva, "field 'evaView'");
        // The three ViewStubs are stored without being inflated; inflating them is left to the
        // activity.
        target.viewStub_dis = Utils.findRequiredViewAsType(source, R.id.shopdetail_discounts, "field 'viewStub_dis'", ViewStub.class);
        target.viewStub_shopinfo = Utils.findRequiredViewAsType(source, R.id.shopdetail_shopinfo, "field 'viewStub_shopinfo'", ViewStub.class);
        target.viewStub_web = Utils.findRequiredViewAsType(source, R.id.shopdetail_web, "field 'viewStub_web'", ViewStub.class);
        target.relative_eva = Utils.findRequiredViewAsType(source, R.id.shopeva_relative, "field 'relative_eva'", RelativeLayout.class);
        target.tv_evaNum = Utils.findRequiredViewAsType(source, R.id.shopeva_num, "field 'tv_evaNum'", TextView.class);
        target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.shopeva_nodata, "field 'tv_nodata'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shopdetail_back, "field 'ib_back' and method 'back'");
        target.ib_back = Utils.castView(view, R.id.shopdetail_back, "field 'ib_back'", ImageButton.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.shopdetail_share, "field 'ib_share' and method 'share'");
        target.ib_share = Utils.castView(view, R.id.shopdetail_share, "field 'ib_share'", ImageButton.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });
        view = Utils.findRequiredView(source, R.id.shopdetail_more, "field 'ib_more' and method 'more'");
        target.ib_more = Utils.castView(view, R.id.shopdetail_more, "field 'ib_more'", ImageButton.class);
        moreView = view;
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
        // Buy, add to cart and the spec row all call specification(v) with the tapped view. That
        // one method can only tell the three sources apart through v, for example by its id.
        view = Utils.findRequiredView(source, R.id.shopdetail_buy, "field 'tv_buy' and method 'specification'");
        target.tv_buy = Utils.castView(view, R.id.shopdetail_buy, "field 'tv_buy'", LinearLayout.class);
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.specification(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shopdetail_addcar, "field 'tv_addcar' and method 'specification'");
        target.tv_addcar = Utils.castView(view, R.id.shopdetail_addcar, "field 'tv_addcar'", TextView.class);
        addCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.specification(v);
            }
        });
        target.tv_sell_out = Utils.findRequiredViewAsType(source, R.id.shopdetail_sell_out, "field 'tv_sell_out'", TextView.class);
        target.shopdetail_vip_price = Utils.findRequiredViewAsType(source, R.id.shopdetail_vip_price, "field 'shopdetail_vip_price'", TextView.class);
        target.cancelVideo = Utils.findRequiredViewAsType(source, R.id.shopdetail_cancelVideo, "field 'cancelVideo'", ImageButton.class);
        target.tv_express = Utils.findRequiredViewAsType(source, R.id.shopdetail_express, "field 'tv_express'", TextView.class);
        // The spec row is stored as a plain View with no cast, so any widget type in the layout is
        // accepted for viewStandModle.
        view = Utils.findRequiredView(source, R.id.shopdetail_relative_specifica, "field 'viewStandModle' and method 'specification'");
        target.viewStandModle = view;
        specificaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.specification(v);
            }
        });
        target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.shop_cart_num, "field 'tvCartNum'", TextView.class);
        target.rcvRecommend = Utils.findRequiredViewAsType(source, R.id.rcv_recommend, "field 'rcvRecommend'", RecyclerView.class);
        target.footerView = Utils.findRequiredViewAsType(source, R.id.explain_footer_view, "field 'footerView'", ExplainFooterView.class);
        // The remaining five views are click targets only. Their error description names just the
        // method, and the activity gets no field for them.
        view = Utils.findRequiredView(source, R.id.shopdetail_relative_address, "method 'address'");
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.address();
            }
        });
        view = Utils.findRequiredView(source, R.id.shopdetail_kf, "method 'kf'");
        kfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.kf();
            }
        });
        view = Utils.findRequiredView(source, R.id.shopdetail_store, "method 'store'");
        storeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.store();
            }
        });
        view = Utils.findRequiredView(source, R.id.shopdetail_cart, "method 'car'");
        cartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.car();
            }
        });
        view = Utils.findRequiredView(source, R.id.shopeva_seemore, "method 'morepj'");
        seeMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.morepj();
            }
        });
    }

    /**
     * Releases the activity. It nulls every field assigned in the constructor and removes each
     * click listener, so the views stop holding anonymous listeners that reference target.
     */
    @Override
    @CallSuper
    public void unbind() {
        ShopDetailNewActivity target = this.target;
        // A second unbind throws here, before any field is touched, so a repeated call never
        // leaves things half cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so even if a later line throws, the binding already
        // counts as cleared.
        this.target = null;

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
        target.tv_sell_out = null;
        target.shopdetail_vip_price = null;
        target.cancelVideo = null;
        target.tv_express = null;
        target.viewStandModle = null;
        target.tvCartNum = null;
        target.rcvRecommend = null;
        target.footerView = null;

        // Each listener is set to null before the reference is dropped. Otherwise the view would
        // keep calling handlers on the unbound activity.
        paramView.setOnClickListener(null);
        paramView = null;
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
        specificaView.setOnClickListener(null);
        specificaView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        kfView.setOnClickListener(null);
        kfView = null;
        storeView.setOnClickListener(null);
        storeView = null;
        cartView.setOnClickListener(null);
        cartView = null;
        seeMoreView.setOnClickListener(null);
        seeMoreView = null;
    }
}
