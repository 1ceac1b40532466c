/*
 * Butter Knife binding for ServiceActivity that assigns the status bar and header fields. For each
 * of the four service rows, it stores the view in the matching activity field and attaches a click
 * listener that calls the activity's handler. The rows are also kept in the binding's own viewVip
 * to viewOrder fields, so unbind can detach the listeners after the activity's fields are nulled.
 * Construction and unbind belong on the UI thread, and unbind runs only once per binding.
 */
package com.galbevex.swy.ui.mine.other;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class ServiceActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; a null value marks the binding as already cleared.
     */
    private ServiceActivity target;

    private View viewVip;
    private View viewAccount;
    private View viewWallet;
    private View viewOrder;

    @UiThread
    public ServiceActivity_ViewBinding(ServiceActivity target) {
        // Uses the window decor view as the search root, so the activity's layout must already be
        // attached.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
        this.target = target;

        View view;
        target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        // findRequiredView throws with a message naming both the field and the method if the row
        // is missing. castView then checks that the view is a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.service_vip, "field 'relative_vip' and method 'vip'");
        target.relative_vip = Utils.castView(view, R.id.service_vip, "field 'relative_vip'", RelativeLayout.class);
        viewVip = view;
        // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on a later
        // main-thread pass, so a quick double tap opens one page rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is the final constructor parameter, so this listener keeps calling the
                // activity captured here even after this.target is nulled.
                target.vip();
            }
        });
        view = Utils.findRequiredView(source, R.id.service_account, "field 'relative_account' and method 'account'");
        target.relative_account = Utils.castView(view, R.id.service_account, "field 'relative_account'", RelativeLayout.class);
        viewAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.account();
            }
        });
        view = Utils.findRequiredView(source, R.id.service_wallet, "field 'relative_wallet' and method 'wallet'");
        target.relative_wallet = Utils.castView(view, R.id.service_wallet, "field 'relative_wallet'", RelativeLayout.class);
        viewWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.wallet();
            }
        });
        view = Utils.findRequiredView(source, R.id.service_order, "field 'relative_order' and method 'order'");
        target.relative_order = Utils.castView(view, R.id.service_order, "field 'relative_order'", RelativeLayout.class);
        viewOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.order();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes any second unbind throw at the check above.
        this.target = null;

        target.statusBar = null;
        target.customhead = null;
        target.relative_vip = null;
        target.relative_account = null;
        target.relative_wallet = null;
        target.relative_order = null;

        // The listeners are removed through the stored views because the activity's fields are
        // already null by now. Dropping them releases the anonymous listeners that hold the
        // activity.
        viewVip.setOnClickListener(null);
        viewVip = null;
        viewAccount.setOnClickListener(null);
        viewAccount = null;
        viewWallet.setOnClickListener(null);
        viewWallet = null;
        viewOrder.setOnClickListener(null);
        viewOrder = null;
    }
}
