/*
 * Connects a SimplifyMineFragment to the views of an already inflated layout and routes their
 * clicks back to it. The constructor looks up each view by resource id in the source view, stores
 * it in a field of the fragment, and gives 30 of those views a debouncing click listener that
 * calls the fragment's single onViewClicked method. Each clicked view is also kept in a private
 * field of this binder. unbind() then clears the fragment's 32 view fields, detaches every
 * listener through those private references, and drops them. The binder is meant to be built once
 * per inflated layout and unbound exactly once.
 */
package com.galbevex.swy.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.DragFloatView;
import com.galbevex.swy.view.ExplainFooterView;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.view.MyScrollView;

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep this object after binding and
 * release every view reference with one unbind() call when its view hierarchy goes away.
 */
public class SimplifyMineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled and whose onViewClicked receives clicks. It is non-null from
   * construction until the first unbind(), and that method uses the null value to detect a second
   * call.
   */
  private SimplifyMineFragment target;

  /**
   * This field and the 29 like it below each hold one view that got a click listener, so unbind()
   * can remove the listener. Twelve of these views are also stored on the fragment, while 18 exist
   * only here because the fragment has no field for them.
   */
  private View viewMineUserimg;

  private View viewMineUsername;

  private View viewMineEditUser;

  private View viewMineRelativeLevel;

  private View viewMineRelativeBalance;

  private View viewMineRelativeIntegral;

  private View viewMineRelativeRedPacket;

  private View viewMineDragfloat;

  private View viewMineCkcenter;

  private View viewLlInvitationCode;

  private View viewGoLogin;

  private View viewLogout;

  private View viewMineRelativeDeductionIntegral;

  private View viewMineRelativeAllowance;

  private View viewMineRelativeCoupon;

  private View viewMineAllorder;

  private View viewMineAftersale;

  private View viewTvWallet;

  private View viewMineVipCenter;

  private View viewMingKf;

  private View viewMingHelp;

  private View viewMingFeedback;

  private View viewMineRelativeShopFocus;

  private View viewMineRelativeStoFocus;

  private View viewMineRelativeLike;

  private View viewMineRelativeSeeHistory;

  private View viewMingPublish;

  private View viewFragmentMineInvited;

  private View viewFragmentMineInviting;

  private View viewGoGoldEgg;

  /**
   * Must run on the main thread, because it reads the view tree and installs listeners. Each
   * lookup is required: if an id is missing from source or the view has the wrong type,
   * ButterKnife's Utils throws, and the quoted text names the field or method in the error
   * message. Binding stops at the first failure, so earlier views may already be assigned and
   * clickable.
   */
  @UiThread
  public SimplifyMineFragment_ViewBinding(final SimplifyMineFragment target, View source) {
    this.target = target;

    View view;
    // Views that only display state or are read by the fragment are looked up and cast in one
    // step, with no listener. unbind() later only sets these fields to null.
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.mine_setting, "field 'ivSetting'", ImageView.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.mine_msg, "field 'ivMsg'", ImageView.class);
    // Views that are both a field and a click target take two steps. findRequiredView returns a
    // plain View that is reused for the listener, and castView then checks its type before the
    // field is assigned.
    view = Utils.findRequiredView(source, R.id.mine_userimg, "field 'mineUserimg' and method 'onViewClicked'");
    target.mineUserimg = Utils.castView(view, R.id.mine_userimg, "field 'mineUserimg'", RoundedImageView.class);
    // Keeps the same view instance the listener is attached to, so unbind() removes the listener
    // from exactly this view even after the fragment's field is nulled.
    viewMineUserimg = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier
    // debounced click is still pending, so a quick double tap calls onViewClicked only once. The
    // fragment must tell the sources apart by the id of v, because every listener in this
    // constructor makes the same call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_username, "field 'mineUsername' and method 'onViewClicked'");
    target.mineUsername = Utils.castView(view, R.id.mine_username, "field 'mineUsername'", TextView.class);
    viewMineUsername = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.minePhone = Utils.findRequiredViewAsType(source, R.id.mine_phone, "field 'minePhone'", TextView.class);
    // The edit-user row uses the same shared handler as the avatar and the name, so all three
    // clicks arrive through one method and differ only by view id.
    view = Utils.findRequiredView(source, R.id.mine_edit_user, "field 'mineEditUser' and method 'onViewClicked'");
    target.mineEditUser = Utils.castView(view, R.id.mine_edit_user, "field 'mineEditUser'", RelativeLayout.class);
    viewMineEditUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineUserlever = Utils.findRequiredViewAsType(source, R.id.mine_userlever, "field 'mineUserlever'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_relative_level, "field 'mineRelativeLevel' and method 'onViewClicked'");
    target.mineRelativeLevel = Utils.castView(view, R.id.mine_relative_level, "field 'mineRelativeLevel'", RelativeLayout.class);
    viewMineRelativeLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // MoneyTextView is an app-specific subclass bound only for display. The cast fails at bind
    // time if the layout declares a different class for this id.
    target.mineTvMoney = Utils.findRequiredViewAsType(source, R.id.mine_tv_money, "field 'mineTvMoney'", MoneyTextView.class);
    // The id mine_relative_balance is stored in the fragment field mineRelativeWallet, while the
    // private reference follows the id's name. Renaming either side must keep this pairing,
    // because the quoted field name in the error text is what a failed lookup reports.
    view = Utils.findRequiredView(source, R.id.mine_relative_balance, "field 'mineRelativeWallet' and method 'onViewClicked'");
    target.mineRelativeWallet = Utils.castView(view, R.id.mine_relative_balance, "field 'mineRelativeWallet'", RelativeLayout.class);
    viewMineRelativeBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTvIntegral = Utils.findRequiredViewAsType(source, R.id.mine_tv_integral, "field 'mineTvIntegral'", TextView.class);
    target.mineTvIntegralname = Utils.findRequiredViewAsType(source, R.id.mine_tv_integralname, "field 'mineTvIntegralname'", TextView.class);
    target.mineTvDeductionIntegral = Utils.findRequiredViewAsType(source, R.id.mine_tv_deductionIntegral, "field 'mineTvDeductionIntegral'", TextView.class);
    target.mineTvDeductionIntegralName = Utils.findRequiredViewAsType(source, R.id.mine_tv_deductionIntegralName, "field 'mineTvDeductionIntegralName'", TextView.class);
    target.mineTvAllowance = Utils.findRequiredViewAsType(source, R.id.mine_tv_allowance, "field 'mineTvAllowance'", TextView.class);
    target.mineTvAllowanceName = Utils.findRequiredViewAsType(source, R.id.mine_tv_allowanceName, "field 'mineTvAllowanceName'", TextView.class);
    target.mineTvPacketName = Utils.findRequiredViewAsType(source, R.id.mine_tv_packetName, "field 'mineTvPacketName'", TextView.class);
    // Here the id mine_tv_red_package feeds the field mineTvRedPacket. The ids and field names in
    // this constructor do not always share spelling, so search by id when changing the layout.
    target.mineTvRedPacket = Utils.findRequiredViewAsType(source, R.id.mine_tv_red_package, "field 'mineTvRedPacket'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_relative_integral, "field 'mineRelativeIntegral' and method 'onViewClicked'");
    target.mineRelativeIntegral = Utils.castView(view, R.id.mine_relative_integral, "field 'mineRelativeIntegral'", RelativeLayout.class);
    viewMineRelativeIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTvCoupon = Utils.findRequiredViewAsType(source, R.id.mine_tv_coupon, "field 'mineTvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_relative_redPacket, "field 'mineRelativeRedPacket' and method 'onViewClicked'");
    target.mineRelativeRedPacket = Utils.castView(view, R.id.mine_relative_redPacket, "field 'mineRelativeRedPacket'", RelativeLayout.class);
    viewMineRelativeRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The scroll container and the refresh layout are stored without listeners. Any scroll or
    // refresh callbacks are the fragment's own concern, and this binder never detaches them.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    // The draggable floating view gets a normal click listener like the rows. A drag gesture that
    // DragFloatView does not consume could therefore also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.mine_dragfloat, "field 'mine_dragfloat' and method 'onViewClicked'");
    target.mine_dragfloat = Utils.castView(view, R.id.mine_dragfloat, "field 'mine_dragfloat'", DragFloatView.class);
    viewMineDragfloat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ckcenter, "field 'mine_ckcenter' and method 'onViewClicked'");
    target.mine_ckcenter = Utils.castView(view, R.id.mine_ckcenter, "field 'mine_ckcenter'", RelativeLayout.class);
    viewMineCkcenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The invitation-code row is clickable, but its container, inviteRoot, is bound below as a
    // plain field with no listener.
    view = Utils.findRequiredView(source, R.id.ll_invitation_code, "field 'll_invitation_code' and method 'onViewClicked'");
    target.ll_invitation_code = Utils.castView(view, R.id.ll_invitation_code, "field 'll_invitation_code'", LinearLayout.class);
    viewLlInvitationCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inviteRoot = Utils.findRequiredViewAsType(source, R.id.fragment_mine_invite_root, "field 'inviteRoot'", LinearLayout.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.explain_footer_view, "field 'footerView'", ExplainFooterView.class);
    // go_login and login_yes are both bound as LinearLayoutCompat. Only go_login forwards clicks;
    // login_yes is kept so the fragment can change it directly.
    view = Utils.findRequiredView(source, R.id.go_login, "field 'llGoLogin' and method 'onViewClicked'");
    target.llGoLogin = Utils.castView(view, R.id.go_login, "field 'llGoLogin'", LinearLayoutCompat.class);
    viewGoLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llLoginYes = Utils.findRequiredViewAsType(source, R.id.login_yes, "field 'llLoginYes'", LinearLayoutCompat.class);
    // logout is stored as a plain View with no cast, so the layout can use any view class for this
    // id without breaking the binding.
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onViewClicked'");
    target.logout = view;
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here to the end, views are bound only for their click. No fragment field is assigned,
    // so the fragment can react to these views through onViewClicked but cannot hold them. The
    // text mentions only the method, so a missing id is reported against onViewClicked.
    view = Utils.findRequiredView(source, R.id.mine_relative_deductionIntegral, "method 'onViewClicked'");
    viewMineRelativeDeductionIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_relative_allowance, "method 'onViewClicked'");
    viewMineRelativeAllowance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_relative_coupon, "method 'onViewClicked'");
    viewMineRelativeCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_allorder, "method 'onViewClicked'");
    viewMineAllorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_aftersale, "method 'onViewClicked'");
    viewMineAftersale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The wallet text view is a second click target near the balance row. Both reach the same
    // handler, each under its own id.
    view = Utils.findRequiredView(source, R.id.tv_wallet, "method 'onViewClicked'");
    viewTvWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_vip_center, "method 'onViewClicked'");
    viewMineVipCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ming_kf, "method 'onViewClicked'");
    viewMingKf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ming_help, "method 'onViewClicked'");
    viewMingHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ming_feedback, "method 'onViewClicked'");
    viewMingFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_relative_shopFocus, "method 'onViewClicked'");
    viewMineRelativeShopFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_relative_stoFocus, "method 'onViewClicked'");
    viewMineRelativeStoFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_relative_like, "method 'onViewClicked'");
    viewMineRelativeLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_relative_seeHistory, "method 'onViewClicked'");
    viewMineRelativeSeeHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ming_publish, "method 'onViewClicked'");
    viewMingPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two invitation views are separate click targets with different ids, in addition to the
    // invitation-code row above.
    view = Utils.findRequiredView(source, R.id.fragment_mine_invited, "method 'onViewClicked'");
    viewFragmentMineInvited = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_inviting, "method 'onViewClicked'");
    viewFragmentMineInviting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last binding. Any new click target added after it also needs a private field here and a
    // matching pair of lines at the end of unbind(), or its listener will outlive the binding.
    view = Utils.findRequiredView(source, R.id.go_gold_egg, "method 'onViewClicked'");
    viewGoGoldEgg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference into a local first, so the fields below can still be cleared after
    // this.target is set to null.
    SimplifyMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before any other work makes a later call fail at the check above,
    // even if a step below throws partway through.
    this.target = null;

    // Nulls all 32 fragment view fields, so the fragment no longer holds views from the destroyed
    // layout. Code in the fragment that reads these fields after unbind() will see null.
    target.statusBar = null;
    target.ivSetting = null;
    target.ivMsg = null;
    target.mineUserimg = null;
    target.mineUsername = null;
    target.minePhone = null;
    target.mineEditUser = null;
    target.mineUserlever = null;
    target.mineRelativeLevel = null;
    target.mineTvMoney = null;
    target.mineRelativeWallet = null;
    target.mineTvIntegral = null;
    target.mineTvIntegralname = null;
    target.mineTvDeductionIntegral = null;
    target.mineTvDeductionIntegralName = null;
    target.mineTvAllowance = null;
    target.mineTvAllowanceName = null;
    target.mineTvPacketName = null;
    target.mineTvRedPacket = null;
    target.mineRelativeIntegral = null;
    target.mineTvCoupon = null;
    target.mineRelativeRedPacket = null;
    target.scrollView = null;
    target.refreshlayout = null;
    target.mine_dragfloat = null;
    target.mine_ckcenter = null;
    target.ll_invitation_code = null;
    target.inviteRoot = null;
    target.footerView = null;
    target.llGoLogin = null;
    target.llLoginYes = null;
    target.logout = null;

    // Each listener is an anonymous class that holds the fragment. Removing it stops a
    // still-attached view from keeping the fragment reachable and from sending clicks after
    // unbind. These calls assume the constructor finished; after a partial bind, the first unset
    // private field throws NullPointerException here.
    viewMineUserimg.setOnClickListener(null);
    viewMineUserimg = null;
    viewMineUsername.setOnClickListener(null);
    viewMineUsername = null;
    viewMineEditUser.setOnClickListener(null);
    viewMineEditUser = null;
    viewMineRelativeLevel.setOnClickListener(null);
    viewMineRelativeLevel = null;
    viewMineRelativeBalance.setOnClickListener(null);
    viewMineRelativeBalance = null;
    viewMineRelativeIntegral.setOnClickListener(null);
    viewMineRelativeIntegral = null;
    viewMineRelativeRedPacket.setOnClickListener(null);
    viewMineRelativeRedPacket = null;
    viewMineDragfloat.setOnClickListener(null);
    viewMineDragfloat = null;
    viewMineCkcenter.setOnClickListener(null);
    viewMineCkcenter = null;
    viewLlInvitationCode.setOnClickListener(null);
    viewLlInvitationCode = null;
    viewGoLogin.setOnClickListener(null);
    viewGoLogin = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewMineRelativeDeductionIntegral.setOnClickListener(null);
    viewMineRelativeDeductionIntegral = null;
    viewMineRelativeAllowance.setOnClickListener(null);
    viewMineRelativeAllowance = null;
    viewMineRelativeCoupon.setOnClickListener(null);
    viewMineRelativeCoupon = null;
    viewMineAllorder.setOnClickListener(null);
    viewMineAllorder = null;
    viewMineAftersale.setOnClickListener(null);
    viewMineAftersale = null;
    viewTvWallet.setOnClickListener(null);
    viewTvWallet = null;
    viewMineVipCenter.setOnClickListener(null);
    viewMineVipCenter = null;
    viewMingKf.setOnClickListener(null);
    viewMingKf = null;
    viewMingHelp.setOnClickListener(null);
    viewMingHelp = null;
    viewMingFeedback.setOnClickListener(null);
    viewMingFeedback = null;
    viewMineRelativeShopFocus.setOnClickListener(null);
    viewMineRelativeShopFocus = null;
    viewMineRelativeStoFocus.setOnClickListener(null);
    viewMineRelativeStoFocus = null;
    viewMineRelativeLike.setOnClickListener(null);
    viewMineRelativeLike = null;
    viewMineRelativeSeeHistory.setOnClickListener(null);
    viewMineRelativeSeeHistory = null;
    viewMingPublish.setOnClickListener(null);
    viewMingPublish = null;
    viewFragmentMineInvited.setOnClickListener(null);
    viewFragmentMineInvited = null;
    viewFragmentMineInviting.setOnClickListener(null);
    viewFragmentMineInviting = null;
    // The pairs run in the same order as the bindings in the constructor. Keeping that order makes
    // it easy to check that each of the 30 private references is released once.
    viewGoGoldEgg.setOnClickListener(null);
    viewGoGoldEgg = null;
  }
}
