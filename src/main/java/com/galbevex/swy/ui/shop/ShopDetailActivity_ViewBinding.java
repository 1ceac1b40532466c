/*
 * Connects ShopDetailActivity to its layout: the constructor looks up each view by id, stores it
 * in the matching activity field, and gives twelve clickable views debounced listeners that call
 * the activity's handlers. Those twelve views are also kept in this object's own fields so unbind
 * can detach their listeners after clearing the activity fields. Buy, add-to-cart and the
 * specification row all call specification with the clicked view, while the other handlers take no
 * argument. Every lookup is required, so a layout missing any of these ids fails at binding time.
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

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it serves as the guard against clearing twice.
   */
  private ShopDetailActivity target;

  /**
   * Each clickable view is held here, apart from the activity, because five of them have no
   * activity field and unbind still needs every one to remove its listener.
   */
  private View viewRelativeParam;

  private View viewBack;

  private View viewShare;

  private View viewMore;

  private View viewBuy;

  private View viewAddcar;

  private View viewRelativeSpecifica;

  private View viewRelativeAddress;

  private View viewKf;

  private View viewStore;

  private View viewCar;

  private View viewSeemore;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // Without an explicit root, all views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup: it holds the found view while it is cast into the field,
    // stored for unbind and given its listener.
    View view;
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", VpNestedScrollView.class);
    target.tv_rec_ads = Utils.findRequiredViewAsType(source, R.id.shopdetail_rec_address, "field 'tv_rec_ads'", TextView.class);
    target.tv_specifica = Utils.findRequiredViewAsType(source, R.id.shopdetail_specifica, "field 'tv_specifica'", TextView.class);
    // The description string only names the field and method in the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.shopdetail_relative_param, "field 'relative_param' and method 'param'");
    // Checks the view is a RelativeLayout before assigning; a different type raises an error
    // naming the field.
    target.relative_param = Utils.castView(view, R.id.shopdetail_relative_param, "field 'relative_param'", RelativeLayout.class);
    viewRelativeParam = view;
    // The debouncing listener collapses rapid repeated taps into one call, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.param();
      }
    });
    target.iv_evaImg = Utils.findRequiredViewAsType(source, R.id.shopeva_img, "field 'iv_evaImg'", RoundedImageView.class);
    target.tv_evaName = Utils.findRequiredViewAsType(source, R.id.shopeva_name, "field 'tv_evaName'", TextView.class);
    target.tv_evaCon = Utils.findRequiredViewAsType(source, R.id.shopeva_con, "field 'tv_evaCon'", TextView.class);
    target.tv_param = Utils.findRequiredViewAsType(source, R.id.shopdetail_tv_param, "field 'tv_param'", TextView.class);
    // Bound as a plain View without a cast, so any view type is accepted for this id.
    target.evaView = Utils.findRequiredView(source, R.id.shopdetail_eva, "field 'evaView'");
    // These three are bound as ViewStub objects, so the activity receives the stubs, not their
    // inflated contents.
    target.viewStub_dis = Utils.findRequiredViewAsType(source, R.id.shopdetail_discounts, "field 'viewStub_dis'", ViewStub.class);
    target.viewStub_shopinfo = Utils.findRequiredViewAsType(source, R.id.shopdetail_shopinfo, "field 'viewStub_shopinfo'", ViewStub.class);
    target.viewStub_web = Utils.findRequiredViewAsType(source, R.id.shopdetail_web, "field 'viewStub_web'", ViewStub.class);
    target.relative_eva = Utils.findRequiredViewAsType(source, R.id.shopeva_relative, "field 'relative_eva'", RelativeLayout.class);
    target.tv_evaNum = Utils.findRequiredViewAsType(source, R.id.shopeva_num, "field 'tv_evaNum'", TextView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.shopeva_nodata, "field 'tv_nodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopdetail_back, "field 'ib_back' and method 'back'");
    target.ib_back = Utils.castView(view, R.id.shopdetail_back, "field 'ib_back'", ImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_share, "field 'ib_share' and method 'share'");
    target.ib_share = Utils.castView(view, R.id.shopdetail_share, "field 'ib_share'", ImageButton.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_more, "field 'ib_more' and method 'more'");
    target.ib_more = Utils.castView(view, R.id.shopdetail_more, "field 'ib_more'", ImageButton.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.shopdetail_tab, "field 'tablayout'", CommonTabLayout.class);
    target.relative_head = Utils.findRequiredViewAsType(source, R.id.shopdetail_head, "field 'relative_head'", RelativeLayout.class);
    target.linear_view = Utils.findRequiredViewAsType(source, R.id.shopdetail_view, "field 'linear_view'", LinearLayout.class);
    target.tv_nosend = Utils.findRequiredViewAsType(source, R.id.shopdetail_tv_nosend, "field 'tv_nosend'", TextView.class);
    // The buy button is a LinearLayout, unlike the add-to-cart TextView that shares the same
    // handler.
    view = Utils.findRequiredView(source, R.id.shopdetail_buy, "field 'tv_buy' and method 'specification'");
    target.tv_buy = Utils.castView(view, R.id.shopdetail_buy, "field 'tv_buy'", LinearLayout.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only these three sources pass the clicked view along, since one method serves buy,
        // add-to-cart and the specification row.
        target.specification(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_addcar, "field 'tv_addcar' and method 'specification'");
    target.tv_addcar = Utils.castView(view, R.id.shopdetail_addcar, "field 'tv_addcar'", TextView.class);
    viewAddcar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.specification(p0);
      }
    });
    target.tv_sell_out = Utils.findRequiredViewAsType(source, R.id.shopdetail_sell_out, "field 'tv_sell_out'", TextView.class);
    target.shopdetail_vip_price = Utils.findRequiredViewAsType(source, R.id.shopdetail_vip_price, "field 'shopdetail_vip_price'", TextView.class);
    target.cancelVideo = Utils.findRequiredViewAsType(source, R.id.shopdetail_cancelVideo, "field 'cancelVideo'", ImageButton.class);
    target.tv_express = Utils.findRequiredViewAsType(source, R.id.shopdetail_express, "field 'tv_express'", TextView.class);
    // Stored as a plain View and also used as a click source, so the field and the listener refer
    // to the same view.
    view = Utils.findRequiredView(source, R.id.shopdetail_relative_specifica, "field 'viewStandModle' and method 'specification'");
    target.viewStandModle = view;
    viewRelativeSpecifica = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.specification(p0);
      }
    });
    // No activity field takes this view; it is kept only in viewRelativeAddress so its listener
    // can be removed.
    view = Utils.findRequiredView(source, R.id.shopdetail_relative_address, "method 'address'");
    viewRelativeAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_kf, "method 'kf'");
    viewKf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kf();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_store, "method 'store'");
    viewStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.store();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_car, "method 'car'");
    viewCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.car();
      }
    });
    // The last listener calls morepj; like address, kf, store and car it takes no view argument.
    view = Utils.findRequiredView(source, R.id.shopeva_seemore, "method 'morepj'");
    viewSeemore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.morepj();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the activity fields be cleared after this.target is nulled, so a repeat
    // call throws before touching anything.
    ShopDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first; each listener is detached afterwards, which drops the
    // listeners' captured reference to the activity.
    target.statusBar = null;
    target.scrollview = null;
    target.tv_rec_ads = null;
    target.tv_specifica = null;
    target.relative_param = null;
    target.iv_evaImg = null;
    target.tv_evaName = null;
    target.tv_evaCon = null;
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
    target.tv_sell_out = null;
    target.shopdetail_vip_price = null;
    target.cancelVideo = null;
    target.tv_express = null;
    target.viewStandModle = null;

    // Removing listeners needs the stored view references, which is why each is nulled only after
    // its listener is cleared.
    viewRelativeParam.setOnClickListener(null);
    viewRelativeParam = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewAddcar.setOnClickListener(null);
    viewAddcar = null;
    viewRelativeSpecifica.setOnClickListener(null);
    viewRelativeSpecifica = null;
    viewRelativeAddress.setOnClickListener(null);
    viewRelativeAddress = null;
    viewKf.setOnClickListener(null);
    viewKf = null;
    viewStore.setOnClickListener(null);
    viewStore = null;
    viewCar.setOnClickListener(null);
    viewCar = null;
    viewSeemore.setOnClickListener(null);
    viewSeemore = null;
  }
}
