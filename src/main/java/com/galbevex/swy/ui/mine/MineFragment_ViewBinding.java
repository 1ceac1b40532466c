/*
 * Binds the views of the mine screen's layout into a MineFragment and routes their taps to it,
 * following ButterKnife's Unbinder contract. The constructor looks up each id under the given root
 * view, checks its widget class and stores it on a fragment field. Views that take taps also get a
 * DebouncingOnClickListener that passes the tapped view to target.onViewClicked, which tells them
 * apart by id. This object keeps its own reference to every clickable view so that unbind can
 * later detach the listeners. Bindings are made once, and unbind clears them once.
 */
package com.galbevex.swy.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.CustomTextView;
import com.galbevex.swy.view.DragFloatView;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.view.MyScrollView;

/**
 * Holds the bound fragment plus one View reference per clickable widget. The fragment only
 * receives fields, so these extra references are what let unbind find the listeners again.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Unbind treats null here as the sign that bindings
     * were already cleared, so nothing else may reset it.
     */
    private MineFragment target;

    /**
     * Each of these fields holds the exact view that got a listener in the constructor, including
     * the click-only views near its end that have no fragment field. Names follow the layout id,
     * not the fragment field, so viewMineRelativeBalance holds the view bound to
     * mineRelativeWallet.
     */
    private View viewMineUserimg;
    private View viewMineUsername;
    private View viewMineLevel;
    private View viewMineRelativeLevel;
    private View viewMineUnlogin;
    private View viewMineRelativeHead;
    private View viewMineRelativeBalance;
    private View viewMineRelativeIntegral;
    private View viewMineRelativeRedPacket;
    private View viewMineAllorder;
    private View viewMingPay;
    private View viewMingSend;
    private View viewMingRec;
    private View viewMingEva;
    private View viewMingAftersale;
    private View viewMingCkCenter;
    private View viewMingVipcode;
    private View viewMingKf;
    private View viewMingHelp;
    private View viewMingFeedback;
    private View viewMineDragfloat;
    private View viewMineCkcenter;
    private View viewLlInvitationCode;
    private View viewMineRelativeDeductionIntegral;
    private View viewMineRelativeAllowance;
    private View viewMineRelativeCoupon;
    private View viewTvWallet;
    private View viewMineRelativeShopFocus;
    private View viewMineRelativeStoFocus;
    private View viewMineRelativeLike;
    private View viewMineRelativeSeeHistory;
    private View viewMingInvitation;
    private View viewMingPublish;
    private View viewFragmentMineInvitedCl;
    private View viewFragmentMineInvitingCl;

    /**
     * Must run on the UI thread after the layout containing every id below has been inflated under
     * source. If an id is missing from source, the Utils lookup throws IllegalStateException
     * carrying the quoted description. A widget of the wrong class makes the cast throw too, so
     * dropping or retyping a view in the layout fails here at bind time. A failure partway leaves
     * the earlier fragment fields and listeners in place with no object to unbind them, because
     * the constructor never returns.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the checked cast in one call. It is used
        // where the view needs no click handler.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        // Scratch reference reused by every click binding below. Each block overwrites it, so it
        // must be copied into its own view field before the next lookup.
        View view;
        // Each click binding looks the view up once, casts it for the fragment field, keeps the
        // uncast View for unbind, then attaches the listener. The description names both the field
        // and the method, so a lookup failure points at either use.
        view = Utils.findRequiredView(source, R.id.mine_userimg, "field 'mineUserimg' and method 'onViewClicked'");
        target.mineUserimg = Utils.castView(view, R.id.mine_userimg, "field 'mineUserimg'", RoundedImageView.class);
        viewMineUserimg = view;
        // The anonymous listener captures the final target parameter, so the view holds a
        // reference to the fragment until unbind replaces the listener with null.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every tap funnels into this one handler along with the tapped view. For example,
                // a tap on the avatar passes v with getId() equal to R.id.mine_userimg, so the
                // fragment's handler must branch on that id. ButterKnife's debouncing listener
                // runs doClick only when no earlier debounced click is still waiting to be
                // re-enabled, so a fast double tap reaches the handler once.
                target.onViewClicked(v);
            }
        });
        // Same click pattern as the avatar, with the name TextView as the field. Both ids must be
        // handled in onViewClicked for either tap to do anything.
        view = Utils.findRequiredView(source, R.id.mine_username, "field 'mineUsername' and method 'onViewClicked'");
        target.mineUsername = Utils.castView(view, R.id.mine_username, "field 'mineUsername'", TextView.class);
        viewMineUsername = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only view: it is bound to a fragment field but gets no listener and no view
        // field, so unbind only clears the fragment field.
        target.mineSignin = Utils.findRequiredViewAsType(source, R.id.mine_signin, "field 'mineSignin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mine_level, "field 'mineLevel' and method 'onViewClicked'");
        target.mineLevel = Utils.castView(view, R.id.mine_level, "field 'mineLevel'", ImageView.class);
        viewMineLevel = view;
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
        // mine_unlogin shares onViewClicked with the avatar and name entries. Nothing here shows
        // or hides these views, so their visibility is left to the fragment.
        view = Utils.findRequiredView(source, R.id.mine_unlogin, "field 'mineUnlogin' and method 'onViewClicked'");
        target.mineUnlogin = Utils.castView(view, R.id.mine_unlogin, "field 'mineUnlogin'", TextView.class);
        viewMineUnlogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_relative_head, "field 'mineRelativeHead' and method 'onViewClicked'");
        target.mineRelativeHead = Utils.castView(view, R.id.mine_relative_head, "field 'mineRelativeHead'", RelativeLayout.class);
        viewMineRelativeHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The cast check means the layout must declare this id as MoneyTextView or a subclass of
        // it; a plain TextView fails at bind time.
        target.mineTvMoney = Utils.findRequiredViewAsType(source, R.id.mine_tv_money, "field 'mineTvMoney'", MoneyTextView.class);
        // The id and the fragment field disagree in name. R.id.mine_relative_balance lands in
        // mineRelativeWallet and in viewMineRelativeBalance, so a search by either name alone
        // misses half of this binding.
        view = Utils.findRequiredView(source, R.id.mine_relative_balance, "field 'mineRelativeWallet' and method 'onViewClicked'");
        target.mineRelativeWallet = Utils.castView(view, R.id.mine_relative_balance, "field 'mineRelativeWallet'", RelativeLayout.class);
        viewMineRelativeBalance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Counter values and their name labels are bound without listeners, from mine_tv_integral
        // through mine_tv_red_package. The red packet value uses id mine_tv_red_package while its
        // field is mineTvRedPacket.
        target.mineTvIntegral = Utils.findRequiredViewAsType(source, R.id.mine_tv_integral, "field 'mineTvIntegral'", TextView.class);
        target.mineTvIntegralname = Utils.findRequiredViewAsType(source, R.id.mine_tv_integralname, "field 'mineTvIntegralname'", TextView.class);
        target.mineTvDeductionIntegral = Utils.findRequiredViewAsType(source, R.id.mine_tv_deductionIntegral, "field 'mineTvDeductionIntegral'", TextView.class);
        target.mineTvDeductionIntegralName = Utils.findRequiredViewAsType(source, R.id.mine_tv_deductionIntegralName, "field 'mineTvDeductionIntegralName'", TextView.class);
        target.mineTvAllowance = Utils.findRequiredViewAsType(source, R.id.mine_tv_allowance, "field 'mineTvAllowance'", TextView.class);
        target.mineTvAllowanceName = Utils.findRequiredViewAsType(source, R.id.mine_tv_allowanceName, "field 'mineTvAllowanceName'", TextView.class);
        target.mineTvPacketName = Utils.findRequiredViewAsType(source, R.id.mine_tv_packetName, "field 'mineTvPacketName'", TextView.class);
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
        target.mineLinearNum = Utils.findRequiredViewAsType(source, R.id.mine_linear_num, "field 'mineLinearNum'", LinearLayout.class);
        target.mineRelative = Utils.findRequiredViewAsType(source, R.id.mine_relative, "field 'mineRelative'", RelativeLayout.class);
        // The all-orders entry binds as a TextView, while the per-status entries below bind as
        // LinearLayouts. Changing either in the layout means changing the class passed to castView
        // and the fragment field type together.
        view = Utils.findRequiredView(source, R.id.mine_allorder, "field 'mineAllorder' and method 'onViewClicked'");
        target.mineAllorder = Utils.castView(view, R.id.mine_allorder, "field 'mineAllorder'", TextView.class);
        viewMineAllorder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Order status bindings alternate: a badge TextView (mineTvPointDfk, Dfh, Dsh, Dpj, Tk)
        // followed by a clickable LinearLayout. The badges get no listener of their own.
        target.mineTvPointDfk = Utils.findRequiredViewAsType(source, R.id.mine_tv_point_dfk, "field 'mineTvPointDfk'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ming_pay, "field 'mingPay' and method 'onViewClicked'");
        target.mingPay = Utils.castView(view, R.id.ming_pay, "field 'mingPay'", LinearLayout.class);
        viewMingPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mineTvPointDfh = Utils.findRequiredViewAsType(source, R.id.mine_tv_point_dfh, "field 'mineTvPointDfh'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ming_send, "field 'mingSend' and method 'onViewClicked'");
        target.mingSend = Utils.castView(view, R.id.ming_send, "field 'mingSend'", LinearLayout.class);
        viewMingSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mineTvPointDsh = Utils.findRequiredViewAsType(source, R.id.mine_tv_point_dsh, "field 'mineTvPointDsh'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ming_rec, "field 'mingRec' and method 'onViewClicked'");
        target.mingRec = Utils.castView(view, R.id.ming_rec, "field 'mingRec'", LinearLayout.class);
        viewMingRec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mineTvPointDpj = Utils.findRequiredViewAsType(source, R.id.mine_tv_point_dpj, "field 'mineTvPointDpj'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ming_eva, "field 'mingEva' and method 'onViewClicked'");
        target.mingEva = Utils.castView(view, R.id.ming_eva, "field 'mingEva'", LinearLayout.class);
        viewMingEva = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mineTvPointTk = Utils.findRequiredViewAsType(source, R.id.mine_tv_point_tk, "field 'mineTvPointTk'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ming_aftersale, "field 'mingAftersale' and method 'onViewClicked'");
        target.mingAftersale = Utils.castView(view, R.id.ming_aftersale, "field 'mingAftersale'", LinearLayout.class);
        viewMingAftersale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ming_ck_center, "field 'mingCkCenter' and method 'onViewClicked'");
        target.mingCkCenter = Utils.castView(view, R.id.ming_ck_center, "field 'mingCkCenter'", LinearLayout.class);
        viewMingCkCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ming_vipcode, "field 'mingVipcode' and method 'onViewClicked'");
        target.mingVipcode = Utils.castView(view, R.id.ming_vipcode, "field 'mingVipcode'", LinearLayout.class);
        viewMingVipcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound with findRequiredView alone, so there is no class check and any widget at
        // mine_tv_signin_point is accepted. For this assignment to compile, the fragment field
        // must be typed as View.
        target.mineTvSigninPoint = Utils.findRequiredView(source, R.id.mine_tv_signin_point, "field 'mineTvSigninPoint'");
        view = Utils.findRequiredView(source, R.id.ming_kf, "field 'mingKf' and method 'onViewClicked'");
        target.mingKf = Utils.castView(view, R.id.ming_kf, "field 'mingKf'", LinearLayout.class);
        viewMingKf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ming_help, "field 'mingHelp' and method 'onViewClicked'");
        target.mingHelp = Utils.castView(view, R.id.ming_help, "field 'mingHelp'", LinearLayout.class);
        viewMingHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ming_feedback, "field 'mingFeedback' and method 'onViewClicked'");
        target.mingFeedback = Utils.castView(view, R.id.ming_feedback, "field 'mingFeedback'", LinearLayout.class);
        viewMingFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These casts fail at bind time if the layout uses a plain ScrollView or another refresh
        // container in place of MyScrollView or SmartRefreshLayout.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
        target.mine_tv_shopFocus = Utils.findRequiredViewAsType(source, R.id.mine_tv_shopFocus, "field 'mine_tv_shopFocus'", TextView.class);
        target.mine_tv_stoFocus = Utils.findRequiredViewAsType(source, R.id.mine_tv_stoFocus, "field 'mine_tv_stoFocus'", TextView.class);
        target.mine_tv_like = Utils.findRequiredViewAsType(source, R.id.mine_tv_like, "field 'mine_tv_like'", TextView.class);
        target.mine_tv_seeHistory = Utils.findRequiredViewAsType(source, R.id.mine_tv_seeHistory, "field 'mine_tv_seeHistory'", TextView.class);
        // The drag-float view uses the same click path. This listener only sees the clicks that
        // DragFloatView reports, so any split between drag and tap is up to that widget.
        view = Utils.findRequiredView(source, R.id.mine_dragfloat, "field 'mine_dragfloat' and method 'onViewClicked'");
        target.mine_dragfloat = Utils.castView(view, R.id.mine_dragfloat, "field 'mine_dragfloat'", DragFloatView.class);
        viewMineDragfloat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mine_partner_img = Utils.findRequiredViewAsType(source, R.id.mine_partner_img, "field 'mine_partner_img'", ImageView.class);
        target.mine_ckcentermsg = Utils.findRequiredViewAsType(source, R.id.mine_ckcentermsg, "field 'mine_ckcentermsg'", TextView.class);
        target.mine_ckcentermsg_tip = Utils.findRequiredViewAsType(source, R.id.mine_ckcentermsg_tip, "field 'mine_ckcentermsg_tip'", TextView.class);
        // mine_ckcenter and ming_ck_center are two distinct ids, each with its own fragment field
        // and view field, and both are clickable. The handler must list each id to react to both.
        view = Utils.findRequiredView(source, R.id.mine_ckcenter, "field 'mine_ckcenter' and method 'onViewClicked'");
        target.mine_ckcenter = Utils.castView(view, R.id.mine_ckcenter, "field 'mine_ckcenter'", CustomTextView.class);
        viewMineCkcenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The description strings mirror the fragment's field names, snake_case ones included, so
        // error messages match the names in the fragment.
        view = Utils.findRequiredView(source, R.id.ll_invitation_code, "field 'll_invitation_code' and method 'onViewClicked'");
        target.ll_invitation_code = Utils.castView(view, R.id.ll_invitation_code, "field 'll_invitation_code'", LinearLayout.class);
        viewLlInvitationCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // cardModule is bound from id fragment_mine_other, so the id and field names share
        // nothing. The invite section fields that follow use matching fragment_mine_invite ids.
        target.cardModule = Utils.findRequiredViewAsType(source, R.id.fragment_mine_other, "field 'cardModule'", ImageView.class);
        target.inviteRoot = Utils.findRequiredViewAsType(source, R.id.fragment_mine_invite_root, "field 'inviteRoot'", LinearLayout.class);
        target.inviteNum = Utils.findRequiredViewAsType(source, R.id.fragment_mine_invite_num, "field 'inviteNum'", TextView.class);

        // From here on the views are click-only. The description names only the method, there is
        // no castView and no fragment field, so the fragment sees these views only as the v passed
        // to onViewClicked. Their view fields exist so that unbind can remove the listener.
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

        // tv_wallet is a wallet entry separate from mine_relative_balance. Both forward to
        // onViewClicked and are told apart only by id.
        view = Utils.findRequiredView(source, R.id.tv_wallet, "method 'onViewClicked'");
        viewTvWallet = view;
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
        view = Utils.findRequiredView(source, R.id.ming_invitation, "method 'onViewClicked'");
        viewMingInvitation = view;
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
        // The invited and inviting containers both route to the same handler, so the fragment must
        // compare v against fragment_mine_invited_cl and fragment_mine_inviting_cl separately.
        view = Utils.findRequiredView(source, R.id.fragment_mine_invited_cl, "method 'onViewClicked'");
        viewFragmentMineInvitedCl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_mine_inviting_cl, "method 'onViewClicked'");
        viewFragmentMineInvitingCl = view;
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
        // Copied to a local before the field is cleared, so the fragment's fields can still be
        // reached after this.target is nulled.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the field resets. So even if a later line throws, a retry
        // reports the bindings as cleared instead of running a partial unbind twice.
        this.target = null;

        // Nulling the fragment fields lets a detached view tree be collected while the fragment
        // object lives on. Stale use after this point then fails with a NullPointerException
        // instead of touching old views. Each field binding added in the constructor needs a
        // matching line here.
        target.customhead = null;
        target.mineUserimg = null;
        target.mineUsername = null;
        target.mineSignin = null;
        target.mineLevel = null;
        target.mineUserlever = null;
        target.mineRelativeLevel = null;
        target.mineUnlogin = null;
        target.mineRelativeHead = null;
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
        target.mineLinearNum = null;
        target.mineRelative = null;
        target.mineAllorder = null;
        target.mineTvPointDfk = null;
        target.mingPay = null;
        target.mineTvPointDfh = null;
        target.mingSend = null;
        target.mineTvPointDsh = null;
        target.mingRec = null;
        target.mineTvPointDpj = null;
        target.mingEva = null;
        target.mineTvPointTk = null;
        target.mingAftersale = null;
        target.mingCkCenter = null;
        target.mingVipcode = null;
        target.mineTvSigninPoint = null;
        target.mingKf = null;
        target.mingHelp = null;
        target.mingFeedback = null;
        target.scrollView = null;
        target.refreshlayout = null;
        target.mine_tv_shopFocus = null;
        target.mine_tv_stoFocus = null;
        target.mine_tv_like = null;
        target.mine_tv_seeHistory = null;
        target.mine_dragfloat = null;
        target.mine_partner_img = null;
        target.mine_ckcentermsg = null;
        target.mine_ckcentermsg_tip = null;
        target.mine_ckcenter = null;
        target.ll_invitation_code = null;
        target.cardModule = null;
        target.inviteRoot = null;
        target.inviteNum = null;

        // Setting each listener to null drops the anonymous listener, and the fragment reference
        // it captured, from its view. The setOnClickListener(null) call must come before nulling
        // the field, since the reverse order would dereference null. Every view field is non-null
        // here, because the constructor either set all of them or threw.
        viewMineUserimg.setOnClickListener(null);
        viewMineUserimg = null;
        viewMineUsername.setOnClickListener(null);
        viewMineUsername = null;
        viewMineLevel.setOnClickListener(null);
        viewMineLevel = null;
        viewMineRelativeLevel.setOnClickListener(null);
        viewMineRelativeLevel = null;
        viewMineUnlogin.setOnClickListener(null);
        viewMineUnlogin = null;
        viewMineRelativeHead.setOnClickListener(null);
        viewMineRelativeHead = null;
        viewMineRelativeBalance.setOnClickListener(null);
        viewMineRelativeBalance = null;
        viewMineRelativeIntegral.setOnClickListener(null);
        viewMineRelativeIntegral = null;
        viewMineRelativeRedPacket.setOnClickListener(null);
        viewMineRelativeRedPacket = null;
        viewMineAllorder.setOnClickListener(null);
        viewMineAllorder = null;
        viewMingPay.setOnClickListener(null);
        viewMingPay = null;
        viewMingSend.setOnClickListener(null);
        viewMingSend = null;
        viewMingRec.setOnClickListener(null);
        viewMingRec = null;
        viewMingEva.setOnClickListener(null);
        viewMingEva = null;
        viewMingAftersale.setOnClickListener(null);
        viewMingAftersale = null;
        viewMingCkCenter.setOnClickListener(null);
        viewMingCkCenter = null;
        viewMingVipcode.setOnClickListener(null);
        viewMingVipcode = null;
        viewMingKf.setOnClickListener(null);
        viewMingKf = null;
        viewMingHelp.setOnClickListener(null);
        viewMingHelp = null;
        viewMingFeedback.setOnClickListener(null);
        viewMingFeedback = null;
        viewMineDragfloat.setOnClickListener(null);
        viewMineDragfloat = null;
        viewMineCkcenter.setOnClickListener(null);
        viewMineCkcenter = null;
        viewLlInvitationCode.setOnClickListener(null);
        viewLlInvitationCode = null;
        // Click-only views from the end of the constructor are detached the same way; they had no
        // fragment field to clear above.
        viewMineRelativeDeductionIntegral.setOnClickListener(null);
        viewMineRelativeDeductionIntegral = null;
        viewMineRelativeAllowance.setOnClickListener(null);
        viewMineRelativeAllowance = null;
        viewMineRelativeCoupon.setOnClickListener(null);
        viewMineRelativeCoupon = null;
        viewTvWallet.setOnClickListener(null);
        viewTvWallet = null;
        viewMineRelativeShopFocus.setOnClickListener(null);
        viewMineRelativeShopFocus = null;
        viewMineRelativeStoFocus.setOnClickListener(null);
        viewMineRelativeStoFocus = null;
        viewMineRelativeLike.setOnClickListener(null);
        viewMineRelativeLike = null;
        viewMineRelativeSeeHistory.setOnClickListener(null);
        viewMineRelativeSeeHistory = null;
        viewMingInvitation.setOnClickListener(null);
        viewMingInvitation = null;
        viewMingPublish.setOnClickListener(null);
        viewMingPublish = null;
        viewFragmentMineInvitedCl.setOnClickListener(null);
        viewFragmentMineInvitedCl = null;
        // Last listener view. After this, neither this object nor its listeners refer to the
        // fragment, and the object cannot be rebound, so a new layout needs a new binding
        // instance.
        viewFragmentMineInvitingCl.setOnClickListener(null);
        viewFragmentMineInvitingCl = null;
    }
}
