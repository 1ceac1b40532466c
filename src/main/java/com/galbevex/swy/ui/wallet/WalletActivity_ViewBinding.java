/*
 * Binds WalletActivity's annotated fields to views in a layout and wires the activity's click
 * handler. The constructor looks up each id under the source view, casts it to the field's type
 * and assigns it into the activity. For the eleven clickable ids, it also keeps the view in a
 * private field and installs a DebouncingOnClickListener that forwards the click to onViewClicked.
 * unbind reverses this once: it drops the target, nulls the activity's view fields and removes
 * every installed listener, and a second call throws.
 */
package com.galbevex.swy.ui.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MyScrollView;

public class WalletActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; unbind nulls it and uses the null to detect a
     * repeated call.
     */
    private WalletActivity target;

    /**
     * Each of these eleven fields holds a view that received a click listener, so unbind can clear
     * that listener later. For six of them (the four rl_ rows, ll_curBalance and ll_hongbao) no
     * activity field exists, so this is the only reference kept.
     */
    private View viewBankCard;
    private View viewCoupon;
    private View viewCard;
    private View viewWalletShow;
    private View viewNearCashIntegral;
    private View viewExchangeIntegral;
    private View viewFlagInviteUser;
    private View viewAllowance;
    private View viewCurBalance;
    private View viewDeductionIntegral;
    private View viewHongbao;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // window are found; the content view must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        // Runs the lookups in a fixed order. An id missing from source, or a view of the wrong
        // type, makes ButterKnife throw with the description string naming the field or method, so
        // binding stops at the first problem instead of leaving a null field.
        this.target = target;

        // Scratch variable reused for each clickable view: it is looked up untyped, cast for the
        // activity field if there is one, then given its listener.
        View view;
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvCurrentBalance = Utils.findRequiredViewAsType(source, R.id.tv_currentBalance, "field 'tvCurrentBalance'", TextView.class);
        target.tv_incomeBalance = Utils.findRequiredViewAsType(source, R.id.tv_incomeBalance, "field 'tv_incomeBalance'", TextView.class);
        target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bankNum, "field 'tvBankNum'", TextView.class);
        // Lookup and cast are separate here because the untyped view is also needed for
        // viewBankCard and setOnClickListener; the description names both the field and the
        // method, so a failure points at either use.
        view = Utils.findRequiredView(source, R.id.ll_bank_card, "field 'llBankCard' and method 'onViewClicked'");
        target.llBankCard = Utils.castView(view, R.id.ll_bank_card, "field 'llBankCard'", LinearLayout.class);
        viewBankCard = view;
        // The anonymous listener captures target, which is why unbind must remove it.
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does
        // not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_couponNum, "field 'tvCouponNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
        target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        viewCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_card, "field 'llCard' and method 'onViewClicked'");
        target.llCard = Utils.castView(view, R.id.ll_card, "field 'llCard'", LinearLayout.class);
        viewCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvExchangeIntegralName = Utils.findRequiredViewAsType(source, R.id.tv_exchangeIntegralName, "field 'tvExchangeIntegralName'", TextView.class);
        target.tvExchangeIntegralNameIv = Utils.findRequiredViewAsType(source, R.id.tv_exchangeIntegralNameIv, "field 'tvExchangeIntegralNameIv'", ImageView.class);
        target.tvExchangeIntegral = Utils.findRequiredViewAsType(source, R.id.tv_exchangeIntegral, "field 'tvExchangeIntegral'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_flagInviteUser, "field 'tvFlagInviteUser' and method 'onViewClicked'");
        target.tvFlagInviteUser = Utils.castView(view, R.id.tv_flagInviteUser, "field 'tvFlagInviteUser'", TextView.class);
        viewFlagInviteUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNearCashIntegralName = Utils.findRequiredViewAsType(source, R.id.tv_nearCashIntegralName, "field 'tvNearCashIntegralName'", TextView.class);
        target.tv_nearCashIntegralNameIV = Utils.findRequiredViewAsType(source, R.id.tv_nearCashIntegralNameIv, "field 'tv_nearCashIntegralNameIV'", ImageView.class);
        target.tvNearCashIntegral = Utils.findRequiredViewAsType(source, R.id.tv_nearCashIntegral, "field 'tvNearCashIntegral'", TextView.class);
        target.tvDeductionIntegralName = Utils.findRequiredViewAsType(source, R.id.tv_deductionIntegralName, "field 'tvDeductionIntegralName'", TextView.class);
        target.tv_deductionIntegralNameIv = Utils.findRequiredViewAsType(source, R.id.tv_deductionIntegralNameIv, "field 'tv_deductionIntegralNameIv'", ImageView.class);
        target.tvDeductionIntegral = Utils.findRequiredViewAsType(source, R.id.tv_deductionIntegral, "field 'tvDeductionIntegral'", TextView.class);
        target.tvAllowanceName = Utils.findRequiredViewAsType(source, R.id.tv_allowanceName, "field 'tvAllowanceName'", TextView.class);
        target.tvAllowanceNameIv = Utils.findRequiredViewAsType(source, R.id.tv_allowanceNameIv, "field 'tvAllowanceNameIv'", ImageView.class);
        target.tvAllowance = Utils.findRequiredViewAsType(source, R.id.tv_allowance, "field 'tvAllowance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_wallet_show, "field 'ivShow' and method 'onViewClicked'");
        target.ivShow = Utils.castView(view, R.id.activity_wallet_show, "field 'ivShow'", ImageView.class);
        viewWalletShow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHB = Utils.findRequiredViewAsType(source, R.id.tv_hongbao, "field 'tvHB'", TextView.class);
        // From here on the ids are bound only for the click handler, so the description names just
        // the method and no cast is done.
        view = Utils.findRequiredView(source, R.id.rl_nearCashIntegral, "method 'onViewClicked'");
        viewNearCashIntegral = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_exchangeIntegral, "method 'onViewClicked'");
        viewExchangeIntegral = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_deductionIntegral, "method 'onViewClicked'");
        viewDeductionIntegral = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_allowance, "method 'onViewClicked'");
        viewAllowance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_curBalance, "method 'onViewClicked'");
        viewCurBalance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hongbao, "method 'onViewClicked'");
        viewHongbao = view;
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
        // this.target is cleared before anything else is touched, so a second call finds null and
        // throws "Bindings already cleared." instead of calling methods on view fields that were
        // already nulled.
        WalletActivity target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulls every view field on the activity so it no longer refers to the released layout, in
        // the same order the constructor assigned them.
        target.customhead = null;
        target.scrollView = null;
        target.tvBalance = null;
        target.tvCurrentBalance = null;
        target.tv_incomeBalance = null;
        target.tvBankNum = null;
        target.llBankCard = null;
        target.tvCouponNum = null;
        target.llCoupon = null;
        target.llCard = null;
        target.tvExchangeIntegralName = null;
        target.tvExchangeIntegralNameIv = null;
        target.tvExchangeIntegral = null;
        target.tvFlagInviteUser = null;
        target.tvNearCashIntegralName = null;
        target.tv_nearCashIntegralNameIV = null;
        target.tvNearCashIntegral = null;
        target.tvDeductionIntegralName = null;
        target.tv_deductionIntegralNameIv = null;
        target.tvDeductionIntegral = null;
        target.tvAllowanceName = null;
        target.tvAllowanceNameIv = null;
        target.tvAllowance = null;
        target.ivShow = null;
        target.tvHB = null;
        // Each listener is removed before its view reference is dropped; the listeners hold the
        // activity, so leaving them on views that outlive the binding would keep the activity
        // reachable.
        viewBankCard.setOnClickListener(null);
        viewBankCard = null;
        viewCoupon.setOnClickListener(null);
        viewCoupon = null;
        viewCard.setOnClickListener(null);
        viewCard = null;
        viewFlagInviteUser.setOnClickListener(null);
        viewFlagInviteUser = null;
        viewWalletShow.setOnClickListener(null);
        viewWalletShow = null;
        viewNearCashIntegral.setOnClickListener(null);
        viewNearCashIntegral = null;
        viewExchangeIntegral.setOnClickListener(null);
        viewExchangeIntegral = null;
        viewDeductionIntegral.setOnClickListener(null);
        viewDeductionIntegral = null;
        viewAllowance.setOnClickListener(null);
        viewAllowance = null;
        viewCurBalance.setOnClickListener(null);
        viewCurBalance = null;
        viewHongbao.setOnClickListener(null);
        viewHongbao = null;
    }
}
