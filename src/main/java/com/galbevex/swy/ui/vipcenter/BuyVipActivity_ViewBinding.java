/*
 * Connects a BuyVipActivity to its layout with ButterKnife. The constructor finds each view by id,
 * casts it to the field's type and stores it on the activity. For five of those views it also
 * attaches a debounced click listener that forwards the tap to an activity method. Those five
 * views are kept in this object as well, so unbind can detach their listeners after it has nulled
 * every view field on the activity. A binding can be released only once; a second unbind throws
 * IllegalStateException.
 */
package com.galbevex.swy.ui.vipcenter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;

public class BuyVipActivity_ViewBinding implements Unbinder {
    private BuyVipActivity target;

    /**
     * The five views that were given click listeners. They are held here because unbind nulls the
     * activity's fields before removing listeners, so it can't reach the views through the
     * activity. Each one is set in the constructor and set back to null in unbind.
     */
    private View viewAgreement;
    private View viewBuyVipSure;
    private View viewGift;
    private View viewBirth;
    private View viewAddress;

    @UiThread
    public BuyVipActivity_ViewBinding(BuyVipActivity target) {
        // The lookup root is the window's decor view, so each id below may sit anywhere in the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyVipActivity_ViewBinding(final BuyVipActivity target, View source) {
        // The target is stored first so that unbind can later reach it. Once unbind has run, the
        // target is null and acts as the marker that the binding has been released.
        this.target = target;

        // This variable is reused for each clickable view in three steps: find the view untyped,
        // cast it into the field, then keep it and attach a listener.
        View view;
        // A field that needs no handler is found and cast in one call. In ButterKnife, this throws
        // IllegalStateException with the quoted field name when the id is missing or the view has
        // a different class.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.item_recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.cardVipName = Utils.findRequiredViewAsType(source, R.id.card_vipName, "field 'cardVipName'", TextView.class);
        target.cardBuyPrice = Utils.findRequiredViewAsType(source, R.id.card_buyPrice, "field 'cardBuyPrice'", MoneyTextView.class);
        target.cardOriginalPrice = Utils.findRequiredViewAsType(source, R.id.card_originalPrice, "field 'cardOriginalPrice'", TextView.class);
        target.cardDate = Utils.findRequiredViewAsType(source, R.id.card_date, "field 'cardDate'", TextView.class);
        target.cardActivityPrice = Utils.findRequiredViewAsType(source, R.id.card_activityPrice, "field 'cardActivityPrice'", TextView.class);
        target.cardOrPrice = Utils.findRequiredViewAsType(source, R.id.card_orPrice, "field 'cardOrPrice'", TextView.class);
        target.cardDisPrice = Utils.findRequiredViewAsType(source, R.id.card_disPrice, "field 'cardDisPrice'", TextView.class);
        target.buyvipAllbox = Utils.findRequiredViewAsType(source, R.id.buyvip_allbox, "field 'buyvipAllbox'", CheckBox.class);
        // The description names both the field and the handler, so a failed lookup reports which
        // binding needed the view.
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onAgreementClicked'");
        target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        viewAgreement = view;
        // The debouncing listener drops taps that arrive before the main thread has handled the
        // previous one, so a quick double tap calls onAgreementClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAgreementClicked();
            }
        });
        // The confirm button and the birth field share the handler onViewClicked. The clicked view
        // is passed on as p0, and it is the only thing that tells the two calls apart.
        view = Utils.findRequiredView(source, R.id.buy_vip_sure, "field 'buyVipSure' and method 'onViewClicked'");
        target.buyVipSure = Utils.castView(view, R.id.buy_vip_sure, "field 'buyVipSure'", TextView.class);
        viewBuyVipSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_vipName = Utils.findRequiredViewAsType(source, R.id.tv_vipName, "field 'tv_vipName'", TextView.class);
        target.tv_moreEquity = Utils.findRequiredViewAsType(source, R.id.tv_moreEquity, "field 'tv_moreEquity'", TextView.class);
        target.shopcarRelativeBottom = Utils.findRequiredViewAsType(source, R.id.shopcar_relative_bottom, "field 'shopcarRelativeBottom'", RelativeLayout.class);
        // A tap anywhere on the gift row, not only on its text, calls showGift.
        view = Utils.findRequiredView(source, R.id.activity_buy_vip_gift_ll, "field 'llGift' and method 'showGift'");
        target.llGift = Utils.castView(view, R.id.activity_buy_vip_gift_ll, "field 'llGift'", LinearLayout.class);
        viewGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showGift();
            }
        });
        target.tvGift = Utils.findRequiredViewAsType(source, R.id.activity_buy_vip_gift_txt, "field 'tvGift'", TextView.class);
        // The whole address row is the tap target for selectAddress. castView checks it against
        // RelativeLayout.
        view = Utils.findRequiredView(source, R.id.activity_buy_vip_addr_ll, "field 'llAddress' and method 'selectAddress'");
        target.llAddress = Utils.castView(view, R.id.activity_buy_vip_addr_ll, "field 'llAddress'", RelativeLayout.class);
        viewAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAddress();
            }
        });
        target.tvAddrNamePhone = Utils.findRequiredViewAsType(source, R.id.activity_buy_vip_addr_name, "field 'tvAddrNamePhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.activity_buy_vip_addr_address, "field 'tvAddress'", TextView.class);
        target.ivAddrMore = Utils.findRequiredViewAsType(source, R.id.activity_buy_vip_addr_more, "field 'ivAddrMore'", ImageView.class);
        target.tvAddrEmpty = Utils.findRequiredViewAsType(source, R.id.activity_buy_vip_addr_empty, "field 'tvAddrEmpty'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.activity_buy_vip_balance, "field 'tvBalance'", TextView.class);
        target.boxBalance = Utils.findRequiredViewAsType(source, R.id.activity_buy_vip_box_balance, "field 'boxBalance'", CheckBox.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'tvName'", TextView.class);
        // The two gender radio buttons are bound as plain fields and get no listener here.
        target.rbNan = Utils.findRequiredViewAsType(source, R.id.card_gender_nan, "field 'rbNan'", RadioButton.class);
        target.rbNv = Utils.findRequiredViewAsType(source, R.id.card_gender_nv, "field 'rbNv'", RadioButton.class);
        // The birth text view is bound in the same way as the confirm button and sends its own
        // view to onViewClicked.
        view = Utils.findRequiredView(source, R.id.card_birth, "field 'tvBirth' and method 'onViewClicked'");
        target.tvBirth = Utils.castView(view, R.id.card_birth, "field 'tvBirth'", TextView.class);
        viewBirth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyVipActivity target = this.target;
        // The target was set to null on the first call, so a repeated unbind fails here before it
        // can touch anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is nulled, so the activity no longer holds on to
        // views once this binding is released.
        target.customhead = null;
        target.recyclerview = null;
        target.cardVipName = null;
        target.cardBuyPrice = null;
        target.cardOriginalPrice = null;
        target.cardDate = null;
        target.cardActivityPrice = null;
        target.cardOrPrice = null;
        target.cardDisPrice = null;
        target.buyvipAllbox = null;
        target.tvAgreement = null;
        target.buyVipSure = null;
        target.tv_vipName = null;
        target.tv_moreEquity = null;
        target.shopcarRelativeBottom = null;
        target.llGift = null;
        target.tvGift = null;
        target.llAddress = null;
        target.tvAddrNamePhone = null;
        target.tvAddress = null;
        target.ivAddrMore = null;
        target.tvAddrEmpty = null;
        target.tvBalance = null;
        target.boxBalance = null;
        target.tvName = null;
        target.rbNan = null;
        target.rbNv = null;
        target.tvBirth = null;

        // The listeners are removed through the views kept in this object, one per listener
        // attached in the constructor. Each reference is dropped right after its listener is
        // removed.
        viewAgreement.setOnClickListener(null);
        viewAgreement = null;
        viewBuyVipSure.setOnClickListener(null);
        viewBuyVipSure = null;
        viewGift.setOnClickListener(null);
        viewGift = null;
        viewAddress.setOnClickListener(null);
        viewAddress = null;
        viewBirth.setOnClickListener(null);
        viewBirth = null;
    }
}
