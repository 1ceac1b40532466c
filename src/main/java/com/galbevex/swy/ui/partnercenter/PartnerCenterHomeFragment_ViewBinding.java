/*
 * Connects a PartnerCenterHomeFragment's view fields to views found by resource id under an
 * inflated layout root, and routes clicks from nineteen views to the fragment's single
 * onViewClicked method. The constructor does all lookups and listener wiring in one pass. For
 * every click source it also keeps a private reference so unbind can detach the listener later.
 * unbind reverses both steps and may run only once per instance. Between construction and unbind,
 * every bound fragment field is non-null.
 */
package com.galbevex.swy.ui.partnercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;

/**
 * An instance is tied to one fragment and one layout root; it holds the fragment plus each
 * clickable view from the constructor until unbind.
 */
public class PartnerCenterHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind sets it to null, and that null is what
   * makes a second unbind call throw.
   */
  private PartnerCenterHomeFragment target;

  /**
   * Each view* field is kept only so unbind can remove that view's listener. For to_upgrade,
   * tvInviteCode, tvRecommendedShare and tvCusumeMore, the same object is also stored in a typed
   * fragment field.
   */
  private View viewToUpgrade;

  private View viewTvInviteCode;

  private View viewTvTaskMore;

  private View viewOrderDealWith;

  private View viewAuthorizationWaitAudit;

  private View viewGoodsWaitAudit;

  private View viewTvOrderMore;

  private View viewInviteFriend;

  private View viewTvSingleMore;

  private View viewIvSingle;

  private View viewWlMore;

  private View viewIvConsume;

  private View viewYc;

  private View viewIvShowInviteCodePic;

  private View viewTvBalance;

  private View viewTvEquityMore;

  private View viewTvRecommendedShare;

  private View viewIvRecommend;

  private View viewTvCusumeMore;

  /**
   * Annotated to run on the UI thread. Every lookup is required: ButterKnife's Utils throws
   * IllegalStateException, quoting the description string, if an id is absent under source or the
   * view is not of the requested class. So a layout that drops or retypes any id here fails at
   * construction instead of leaving a null field.
   */
  @UiThread
  public PartnerCenterHomeFragment_ViewBinding(final PartnerCenterHomeFragment target,
      View source) {
    this.target = target;

    // The class argument, not the field name, decides the type check; the view must be that class
    // or a subclass of it.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.userimg = Utils.findRequiredViewAsType(source, R.id.userimg, "field 'userimg'", RoundedImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    // A view that is both a field and a click source is fetched once untyped and kept for unbind,
    // then cast for the fragment field, so both references point to the same object.
    viewTvInviteCode = Utils.findRequiredView(source, R.id.tv_invite_code, "field 'tvInviteCode' and method 'onViewClicked'");
    target.tvInviteCode = Utils.castView(viewTvInviteCode, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    // ButterKnife's DebouncingOnClickListener ignores a click while an earlier one is still being
    // handled. That state is shared by all such listeners, so two taps on different views in the
    // same frame deliver only the first.
    viewTvInviteCode.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards the clicked view to the same method, so that view is the only
        // thing that tells the nineteen sources apart.
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.task_recyclerview = Utils.findRequiredViewAsType(source, R.id.task_recyclerview, "field 'task_recyclerview'", RecyclerView.class);
    target.affiche_recyclerview = Utils.findRequiredViewAsType(source, R.id.affiche_recyclerview, "field 'affiche_recyclerview'", RecyclerView.class);
    target.wlRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_wl, "field 'wlRecyclerView'", RecyclerView.class);
    // These money fields are checked against MoneyTextView, so a plain TextView under one of these
    // ids fails the cast at construction.
    target.tvCumulativeProfit = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_profit, "field 'tvCumulativeProfit'", MoneyTextView.class);
    target.tvSureEquity = Utils.findRequiredViewAsType(source, R.id.tv_sure_equity, "field 'tvSureEquity'", MoneyTextView.class);
    target.tvImminentArrival = Utils.findRequiredViewAsType(source, R.id.tv_imminent_arrival, "field 'tvImminentArrival'", MoneyTextView.class);
    target.tvTeamNum = Utils.findRequiredViewAsType(source, R.id.tv_team_num, "field 'tvTeamNum'", TextView.class);
    target.tvTodayPaymentOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_today_payment_order_num, "field 'tvTodayPaymentOrderNum'", MoneyTextView.class);
    target.tvTodayPredictProfit = Utils.findRequiredViewAsType(source, R.id.tv_today_predict_profit, "field 'tvTodayPredictProfit'", MoneyTextView.class);
    target.tvTodaySettlementProfit = Utils.findRequiredViewAsType(source, R.id.tv_today_settlement_profit, "field 'tvTodaySettlementProfit'", MoneyTextView.class);
    target.mEquityRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_equity, "field 'mEquityRecyclerView'", RecyclerView.class);
    target.wlLinearLayout = Utils.findRequiredViewAsType(source, R.id.fragment_partner_center_home_wl, "field 'wlLinearLayout'", LinearLayout.class);
    // Despite the rl prefix, rlEquity is checked as a LinearLayout, while rlTeam below must be a
    // RelativeLayout; the layout has to match each class given.
    target.rlEquity = Utils.findRequiredViewAsType(source, R.id.rl_equity, "field 'rlEquity'", LinearLayout.class);
    target.rlTeam = Utils.findRequiredViewAsType(source, R.id.rl_team, "field 'rlTeam'", RelativeLayout.class);
    target.llPartnerCard = Utils.findRequiredViewAsType(source, R.id.ll_partner_card, "field 'llPartnerCard'", LinearLayout.class);
    target.tvRecommended = Utils.findRequiredViewAsType(source, R.id.tv_recommended, "field 'tvRecommended'", TextView.class);
    target.tvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'tvSingle'", TextView.class);
    target.pbRecommended = Utils.findRequiredViewAsType(source, R.id.pb_recommended, "field 'pbRecommended'", ProgressBar.class);
    target.pbConsume = Utils.findRequiredViewAsType(source, R.id.pb_consume, "field 'pbConsume'", ProgressBar.class);
    target.tvCusum = Utils.findRequiredViewAsType(source, R.id.tv_cusum, "field 'tvCusum'", TextView.class);
    target.llRecommended = Utils.findRequiredViewAsType(source, R.id.ll_recommended, "field 'llRecommended'", LinearLayout.class);
    target.llSingle = Utils.findRequiredViewAsType(source, R.id.ll_single, "field 'llSingle'", LinearLayout.class);
    target.llConsume = Utils.findRequiredViewAsType(source, R.id.ll_consume, "field 'llConsume'", LinearLayout.class);
    target.llUpgradeTask = Utils.findRequiredViewAsType(source, R.id.ll_upgrade_task, "field 'llUpgradeTask'", LinearLayout.class);
    // Same shared-reference pattern as tvInviteCode: one untyped lookup serves the fragment field,
    // the listener and the later detach.
    viewTvRecommendedShare = Utils.findRequiredView(source, R.id.tv_recommended_share, "field 'tvRecommendedShare' and method 'onViewClicked'");
    target.tvRecommendedShare = Utils.castView(viewTvRecommendedShare, R.id.tv_recommended_share, "field 'tvRecommendedShare'", TextView.class);
    viewTvRecommendedShare.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewTvCusumeMore = Utils.findRequiredView(source, R.id.tv_cusume_more, "field 'tvCusumeMore' and method 'onViewClicked'");
    target.tvCusumeMore = Utils.castView(viewTvCusumeMore, R.id.tv_cusume_more, "field 'tvCusumeMore'", TextView.class);
    viewTvCusumeMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // to_upgrade keeps its underscore name in the fragment, and its description string names it
    // the same way for error messages.
    viewToUpgrade = Utils.findRequiredView(source, R.id.to_upgrade, "field 'to_upgrade' and method 'onViewClicked'");
    target.to_upgrade = Utils.castView(viewToUpgrade, R.id.to_upgrade, "field 'to_upgrade'", TextView.class);
    viewToUpgrade.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The refresh container is bound like any other view; its refresh callbacks are not set here.
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.openYC = Utils.findRequiredViewAsType(source, R.id.fragment_partner_center_home_open_yc, "field 'openYC'", ImageView.class);
    // These three count TextViews are separate ids from the _ll containers bound further down.
    // Only the containers get click listeners, so taps land on the container, not on the number.
    target.numAuthorizationAudit = Utils.findRequiredViewAsType(source, R.id.fragment_partner_center_home_authorization_wait_audit, "field 'numAuthorizationAudit'", TextView.class);
    target.numOrderDealWith = Utils.findRequiredViewAsType(source, R.id.fragment_partner_center_home_order_deal_with, "field 'numOrderDealWith'", TextView.class);
    target.numGoodsAudit = Utils.findRequiredViewAsType(source, R.id.fragment_partner_center_home_goods_wait_audit, "field 'numGoodsAudit'", TextView.class);
    // From here on the views are bound for clicks only: the description names just the method, the
    // fragment gets no field, and this binding holds the only reference kept here.
    viewInviteFriend = Utils.findRequiredView(source, R.id.invite_friend, "method 'onViewClicked'");
    viewInviteFriend.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewTvOrderMore = Utils.findRequiredView(source, R.id.tv_order_more, "method 'onViewClicked'");
    viewTvOrderMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewTvTaskMore = Utils.findRequiredView(source, R.id.tv_task_more, "method 'onViewClicked'");
    viewTvTaskMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewIvRecommend = Utils.findRequiredView(source, R.id.iv_recommend, "method 'onViewClicked'");
    viewIvRecommend.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewIvSingle = Utils.findRequiredView(source, R.id.iv_single, "method 'onViewClicked'");
    viewIvSingle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewIvConsume = Utils.findRequiredView(source, R.id.iv_consume, "method 'onViewClicked'");
    viewIvConsume.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewTvSingleMore = Utils.findRequiredView(source, R.id.tv_single_more, "method 'onViewClicked'");
    viewTvSingleMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewIvShowInviteCodePic = Utils.findRequiredView(source, R.id.iv_showInviteCodePic, "method 'onViewClicked'");
    viewIvShowInviteCodePic.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewTvBalance = Utils.findRequiredView(source, R.id.tv_balance, "method 'onViewClicked'");
    viewTvBalance.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewTvEquityMore = Utils.findRequiredView(source, R.id.tv_equity_more, "method 'onViewClicked'");
    viewTvEquityMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The wl "more" view gets a click target, while the wl list and its LinearLayout were bound as
    // plain fields above under other ids.
    viewWlMore = Utils.findRequiredView(source, R.id.fragment_partner_center_home_wl_more, "method 'onViewClicked'");
    viewWlMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Clicks go to the _yc view, while the fragment's openYC ImageView was bound from the separate
    // _open_yc id without a listener.
    viewYc = Utils.findRequiredView(source, R.id.fragment_partner_center_home_yc, "method 'onViewClicked'");
    viewYc.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewOrderDealWith = Utils.findRequiredView(source, R.id.fragment_partner_center_home_order_deal_with_ll, "method 'onViewClicked'");
    viewOrderDealWith.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Container for the authorization count. Tapping it reaches onViewClicked with this container
    // view, not with numAuthorizationAudit.
    viewAuthorizationWaitAudit = Utils.findRequiredView(source, R.id.fragment_partner_center_home_authorization_wait_audit_ll, "method 'onViewClicked'");
    viewAuthorizationWaitAudit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewGoodsWaitAudit = Utils.findRequiredView(source, R.id.fragment_partner_center_home_goods_wait_audit_ll, "method 'onViewClicked'");
    viewGoodsWaitAudit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Overrides must call this implementation. It reads target into a local and nulls the field
   * before any other work, so a repeated call hits the guard at once.
   */
  @Override
  @CallSuper
  public void unbind() {
    PartnerCenterHomeFragment target = this.target;
    // Thrown on any second call, so owners must call unbind exactly once per binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-seven fields assigned in the constructor are cleared. Fragment code that touches
    // these views after unbind gets null.
    target.customhead = null;
    target.userimg = null;
    target.userName = null;
    target.tvInviteCode = null;
    target.scrollView = null;
    target.task_recyclerview = null;
    target.affiche_recyclerview = null;
    target.wlRecyclerView = null;
    target.tvCumulativeProfit = null;
    target.tvSureEquity = null;
    target.tvImminentArrival = null;
    target.tvTeamNum = null;
    target.tvTodayPaymentOrderNum = null;
    target.tvTodayPredictProfit = null;
    target.tvTodaySettlementProfit = null;
    target.mEquityRecyclerView = null;
    target.wlLinearLayout = null;
    target.rlEquity = null;
    target.rlTeam = null;
    target.llPartnerCard = null;
    target.tvRecommended = null;
    target.tvSingle = null;
    target.pbRecommended = null;
    target.pbConsume = null;
    target.tvCusum = null;
    target.llRecommended = null;
    target.llSingle = null;
    target.llConsume = null;
    target.llUpgradeTask = null;
    target.tvRecommendedShare = null;
    target.tvCusumeMore = null;
    target.to_upgrade = null;
    target.refreshlayout = null;
    target.openYC = null;
    target.numAuthorizationAudit = null;
    target.numOrderDealWith = null;
    target.numGoodsAudit = null;

    // Each anonymous listener captured the final target parameter. Clearing the listener drops the
    // view's path back to the fragment; then the binding's own reference to the view is cleared.
    viewTvInviteCode.setOnClickListener(null);
    viewTvInviteCode = null;
    viewTvRecommendedShare.setOnClickListener(null);
    viewTvRecommendedShare = null;
    viewTvCusumeMore.setOnClickListener(null);
    viewTvCusumeMore = null;
    viewToUpgrade.setOnClickListener(null);
    viewToUpgrade = null;
    viewInviteFriend.setOnClickListener(null);
    viewInviteFriend = null;
    viewTvOrderMore.setOnClickListener(null);
    viewTvOrderMore = null;
    viewTvTaskMore.setOnClickListener(null);
    viewTvTaskMore = null;
    viewIvRecommend.setOnClickListener(null);
    viewIvRecommend = null;
    viewIvSingle.setOnClickListener(null);
    viewIvSingle = null;
    viewIvConsume.setOnClickListener(null);
    viewIvConsume = null;
    viewTvSingleMore.setOnClickListener(null);
    viewTvSingleMore = null;
    viewIvShowInviteCodePic.setOnClickListener(null);
    viewIvShowInviteCodePic = null;
    viewTvBalance.setOnClickListener(null);
    viewTvBalance = null;
    viewTvEquityMore.setOnClickListener(null);
    viewTvEquityMore = null;
    viewWlMore.setOnClickListener(null);
    viewWlMore = null;
    viewYc.setOnClickListener(null);
    viewYc = null;
    viewOrderDealWith.setOnClickListener(null);
    viewOrderDealWith = null;
    viewAuthorizationWaitAudit.setOnClickListener(null);
    viewAuthorizationWaitAudit = null;
    // After the last pair, every view field and target are null. The binding cannot be reused; a
    // fresh layout needs a new instance built through the constructor.
    viewGoodsWaitAudit.setOnClickListener(null);
    viewGoodsWaitAudit = null;
  }
}
