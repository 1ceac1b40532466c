/*
 * Wires PTShopDetailActivity's view fields and click handlers from a root view. The constructor
 * fills each bound field on the activity. For clickable views it also keeps the view in a private
 * field and sets a DebouncingOnClickListener that calls the matching activity method; several
 * clickable views have no field on the activity and are held only here. The activity's
 * specification method is reached from four views, and each passes itself in. unbind nulls every
 * activity field, then removes each stored listener and drops the view, and it may run only once.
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
import com.stx.xmarqueeview.XMarqueeView;
import com.galbevex.swy.R;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.view.RatingBar;
import com.galbevex.swy.view.VpNestedScrollView;

public class PTShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null.
   */
  private PTShopDetailActivity target;

  /**
   * Clickable views are held in these fields so that unbind can remove their listeners.
   */
  private View paramClickView;

  private View backView;

  private View shareView;

  private View moreView;

  private View addCarView;

  private View addressView;

  private View kfView;

  private View storeView;

  private View carView;

  private View specificaView;

  private View singleBuyView;

  private View teamBuyView;

  private View seeMoreView;

  private View ruleView;

  @UiThread
  public PTShopDetailActivity_ViewBinding(PTShopDetailActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PTShopDetailActivity_ViewBinding(final PTShopDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, kept, given a listener, and
    // also cast into the activity field when there is one.
    View view;
    // Each findRequiredViewAsType call throws an exception naming the field if the id is absent or
    // the type differs, so the layout must contain every id used below.
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", VpNestedScrollView.class);
    target.tv_rec_ads = Utils.findRequiredViewAsType(source, R.id.shopdetail_rec_address, "field 'tv_rec_ads'", TextView.class);
    target.tv_specifica = Utils.findRequiredViewAsType(source, R.id.shopdetail_specifica, "field 'tv_specifica'", TextView.class);
    // The description names both the field and the method, so a failed lookup points to both.
    view = Utils.findRequiredView(source, R.id.shopdetail_relative_param, "field 'relative_param' and method 'param'");
    // castView checks the same view against RelativeLayout; the listener is then set on the uncast
    // reference, which is the same object.
    target.relative_param = Utils.castView(view, R.id.shopdetail_relative_param, "field 'relative_param'", RelativeLayout.class);
    // Kept so that unbind can detach the listener.
    paramClickView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after one it has just
    // handled, so a fast double tap reaches param once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // evaView is bound as a plain View, with no cast.
    target.evaView = Utils.findRequiredView(source, R.id.shopdetail_eva, "field 'evaView'");
    // These three are ViewStubs; the views they stand for exist only after the activity inflates
    // them.
    target.viewStub_dis = Utils.findRequiredViewAsType(source, R.id.shopdetail_discounts, "field 'viewStub_dis'", ViewStub.class);
    target.viewStub_shopinfo = Utils.findRequiredViewAsType(source, R.id.shopdetail_shopinfo, "field 'viewStub_shopinfo'", ViewStub.class);
    target.viewStub_web = Utils.findRequiredViewAsType(source, R.id.shopdetail_web, "field 'viewStub_web'", ViewStub.class);
    target.relative_eva = Utils.findRequiredViewAsType(source, R.id.shopeva_relative, "field 'relative_eva'", RelativeLayout.class);
    target.tv_evaNum = Utils.findRequiredViewAsType(source, R.id.shopeva_num, "field 'tv_evaNum'", TextView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.shopeva_nodata, "field 'tv_nodata'", TextView.class);
    // Back, share and more follow the same pattern: a field plus a no-argument handler on the
    // activity.
    view = Utils.findRequiredView(source, R.id.shopdetail_back, "field 'ib_back' and method 'back'");
    target.ib_back = Utils.castView(view, R.id.shopdetail_back, "field 'ib_back'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_share, "field 'ib_share' and method 'share'");
    target.ib_share = Utils.castView(view, R.id.shopdetail_share, "field 'ib_share'", ImageButton.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_more, "field 'ib_more' and method 'more'");
    target.ib_more = Utils.castView(view, R.id.shopdetail_more, "field 'ib_more'", ImageButton.class);
    moreView = view;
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
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.shopdetail_buy, "field 'tv_buy'", LinearLayout.class);
    // The add-to-cart view passes itself to specification, the same method used by the spec row
    // and both buy buttons, so specification receives the view that was clicked.
    view = Utils.findRequiredView(source, R.id.shopdetail_addcar, "field 'tv_addcar' and method 'specification'");
    target.tv_addcar = Utils.castView(view, R.id.shopdetail_addcar, "field 'tv_addcar'", TextView.class);
    addCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.specification(p0);
      }
    });
    target.shopdetail_vip_price = Utils.findRequiredViewAsType(source, R.id.shopdetail_vip_price, "field 'shopdetail_vip_price'", TextView.class);
    target.cancelVideo = Utils.findRequiredViewAsType(source, R.id.shopdetail_cancelVideo, "field 'cancelVideo'", ImageButton.class);
    target.tv_express = Utils.findRequiredViewAsType(source, R.id.shopdetail_express, "field 'tv_express'", TextView.class);
    // Single and team prices are MoneyTextViews; the single-buy and team-buy views that respond to
    // clicks are bound further down.
    target.tvSingleMoney = Utils.findRequiredViewAsType(source, R.id.shopdetail_pt_single_buy_tv, "field 'tvSingleMoney'", MoneyTextView.class);
    target.tvPTUnStart = Utils.findRequiredViewAsType(source, R.id.shopdetail_pt_team_buy_unstart, "field 'tvPTUnStart'", TextView.class);
    target.tvTeamMoney = Utils.findRequiredViewAsType(source, R.id.shopdetail_pt_team_buy_tv, "field 'tvTeamMoney'", MoneyTextView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.layout_shop_info_cluster_people_num, "field 'tvPeopleNum'", TextView.class);
    target.flipper = Utils.findRequiredViewAsType(source, R.id.layout_shop_info_cluster_banner, "field 'flipper'", XMarqueeView.class);
    // From here on, views are bound only for clicks: the description names just the method, and
    // the view is kept only in this class.
    view = Utils.findRequiredView(source, R.id.shopdetail_relative_address, "method 'address'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_kf, "method 'kf'");
    kfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kf();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_store, "method 'store'");
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.store();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_car, "method 'car'");
    carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.car();
      }
    });
    // The spec row, single buy and team buy all call specification, each passing its own view.
    view = Utils.findRequiredView(source, R.id.shopdetail_relative_specifica, "method 'specification'");
    specificaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.specification(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_pt_single_buy, "method 'specification'");
    singleBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.specification(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_pt_team_buy, "method 'specification'");
    teamBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.specification(p0);
      }
    });
    // "See more" under the reviews calls morepj.
    view = Utils.findRequiredView(source, R.id.shopeva_seemore, "method 'morepj'");
    seeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.morepj();
      }
    });
    // The rule view calls showRule; like the others, its reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.activity_cluster_detail_rule, "method 'showRule'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRule();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PTShopDetailActivity target = this.target;
    // A second unbind throws, because target is cleared before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field is nulled, so the activity holds no bound views after unbinding.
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
    target.tvSingleMoney = null;
    target.tvPTUnStart = null;
    target.tvTeamMoney = null;
    target.tvPeopleNum = null;
    target.flipper = null;

    // Each listener is removed before its reference is dropped, so a view that is still held no
    // longer calls into the activity through this class.
    paramClickView.setOnClickListener(null);
    paramClickView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    moreView.setOnClickListener(null);
    moreView = null;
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
    singleBuyView.setOnClickListener(null);
    singleBuyView = null;
    teamBuyView.setOnClickListener(null);
    teamBuyView = null;
    seeMoreView.setOnClickListener(null);
    seeMoreView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
  }
}
