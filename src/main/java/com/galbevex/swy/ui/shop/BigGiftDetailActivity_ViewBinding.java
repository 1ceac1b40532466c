/*
 * Binds views from a layout to fields of BigGiftDetailActivity and routes clicks on nine views to
 * the activity's handler methods, then undoes both in unbind. The constructor looks up each id
 * under a root view, casts it into the matching field and attaches a debounced click listener
 * where a handler exists. Each clickable view is also kept in a private field here, because unbind
 * needs it to detach the listener. Binding happens once per instance, and unbind may run only once
 * after it.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.view.VpNestedScrollView;

public class BigGiftDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null after unbind, which is what the guard in unbind checks.
   */
  private BigGiftDetailActivity target;

  /**
   * Raw references to clickable views, kept only so unbind can remove their listeners; address,
   * kf, specification and seeMore have no field on the activity, so these fields are their only
   * references here.
   */
  private View backView;

  private View shareView;

  private View moreView;

  private View addressView;

  private View kfView;

  private View buyView;

  private View discountsView;

  private View specificationView;

  private View seeMoreView;

  @UiThread
  public BigGiftDetailActivity_ViewBinding(BigGiftDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigGiftDetailActivity_ViewBinding(final BigGiftDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that gets both a field and a click handler.
    View view;
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", VpNestedScrollView.class);
    target.tv_rec_ads = Utils.findRequiredViewAsType(source, R.id.shopdetail_rec_address, "field 'tv_rec_ads'", TextView.class);
    target.tv_specifica = Utils.findRequiredViewAsType(source, R.id.shopdetail_specifica, "field 'tv_specifica'", TextView.class);
    target.iv_evaImg = Utils.findRequiredViewAsType(source, R.id.shopeva_img, "field 'iv_evaImg'", RoundedImageView.class);
    target.tv_evaName = Utils.findRequiredViewAsType(source, R.id.shopeva_name, "field 'tv_evaName'", TextView.class);
    target.tv_evaCon = Utils.findRequiredViewAsType(source, R.id.shopeva_con, "field 'tv_evaCon'", TextView.class);
    target.evaView = Utils.findRequiredView(source, R.id.shopdetail_eva, "field 'evaView'");
    target.viewStub_shopinfo = Utils.findRequiredViewAsType(source, R.id.shopdetail_shopinfo, "field 'viewStub_shopinfo'", ViewStub.class);
    target.viewStub_web = Utils.findRequiredViewAsType(source, R.id.shopdetail_web, "field 'viewStub_web'", ViewStub.class);
    target.relative_eva = Utils.findRequiredViewAsType(source, R.id.shopeva_relative, "field 'relative_eva'", RelativeLayout.class);
    target.tv_evaNum = Utils.findRequiredViewAsType(source, R.id.shopeva_num, "field 'tv_evaNum'", TextView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.shopeva_nodata, "field 'tv_nodata'", TextView.class);
    // Clickable views follow one pattern: find once, cast into the activity field, keep the raw
    // view for unbind, attach a listener. The description names both the field and the method so
    // an error points at either.
    view = Utils.findRequiredView(source, R.id.shopdetail_back, "field 'ib_back' and method 'back'");
    target.ib_back = Utils.castView(view, R.id.shopdetail_back, "field 'ib_back'", ImageButton.class);
    backView = view;
    // DebouncingOnClickListener ignores a click that arrives before the reset posted after the
    // previous one, so a fast double tap calls back() once.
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
    // The buy view is cast to LinearLayout although its field is named like a text view; its click
    // goes to specification.
    view = Utils.findRequiredView(source, R.id.shopdetail_buy, "field 'tv_buy' and method 'specification'");
    target.tv_buy = Utils.castView(view, R.id.shopdetail_buy, "field 'tv_buy'", LinearLayout.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // specification receives the clicked view because three views share it (buy, discounts and
        // the specification row) and the view lets it tell them apart.
        target.specification(v);
      }
    });
    target.go_buyText = Utils.findRequiredViewAsType(source, R.id.go_buyText, "field 'go_buyText'", TextView.class);
    target.cancelVideo = Utils.findRequiredViewAsType(source, R.id.shopdetail_cancelVideo, "field 'cancelVideo'", ImageButton.class);
    target.tv_express = Utils.findRequiredViewAsType(source, R.id.shopdetail_express, "field 'tv_express'", TextView.class);
    target.discounts_info = Utils.findRequiredViewAsType(source, R.id.discounts_info, "field 'discounts_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopdetail_discounts, "field 'shopdetail_discounts' and method 'specification'");
    target.shopdetail_discounts = Utils.castView(view, R.id.shopdetail_discounts, "field 'shopdetail_discounts'", RelativeLayout.class);
    discountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.specification(v);
      }
    });
    target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
    // Bound only for clicks; the activity gets no field for this view.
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
    view = Utils.findRequiredView(source, R.id.shopdetail_relative_specifica, "method 'specification'");
    specificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.specification(v);
      }
    });
    // The see-more view on the evaluation block routes to morepj, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.shopeva_seemore, "method 'morepj'");
    seeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.morepj();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can be cleared after this.target is already null.
    BigGiftDetailActivity target = this.target;
    // A second unbind throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding views from the torn-down hierarchy.
    target.statusBar = null;
    target.scrollview = null;
    target.tv_rec_ads = null;
    target.tv_specifica = null;
    target.iv_evaImg = null;
    target.tv_evaName = null;
    target.tv_evaCon = null;
    target.evaView = null;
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
    target.go_buyText = null;
    target.cancelVideo = null;
    target.tv_express = null;
    target.discounts_info = null;
    target.shopdetail_discounts = null;
    target.view_bg = null;

    // Each anonymous listener captures the activity, so removing it drops the view's path back to
    // the activity; none of these views is null here, since the constructor set all nine or threw.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    discountsView.setOnClickListener(null);
    discountsView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    kfView.setOnClickListener(null);
    kfView = null;
    specificationView.setOnClickListener(null);
    specificationView = null;
    seeMoreView.setOnClickListener(null);
    seeMoreView = null;
  }
}
