/*
 * Binds MyLoansActivity's header and amount view by id and sends clicks on its four rows to
 * onViewClicked, which tells them apart by view id. unbind clears the target's fields, then
 * removes each row listener, and may be called only once.
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;

public class MyLoansActivity_ViewBinding implements Unbinder {
    private MyLoansActivity target;

    /**
     * The row views are held here because the target has no fields for them, and unbind needs them
     * to detach the listeners.
     */
    private View viewDkhb;

    private View viewSzmx;

    private View viewSqbhjl;

    private View viewSkfs;

    @UiThread
    public MyLoansActivity_ViewBinding(MyLoansActivity target) {
        // The decor view is the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyLoansActivity_ViewBinding(final MyLoansActivity target, View source) {
        this.target = target;

        View view;
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.activity_my_loans_money, "field 'tvMoney'", MoneyTextView.class);
        // Rows are looked up only for their click handler, so the error text names just the
        // method; a missing id throws.
        view = Utils.findRequiredView(source, R.id.rl_dkhb, "method 'onViewClicked'");
        viewDkhb = view;
        // Each debouncing listener drops a click that arrives before the main thread has handled
        // the previous one, which keeps a fast double tap from opening a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_szmx, "method 'onViewClicked'");
        viewSzmx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sqbhjl, "method 'onViewClicked'");
        viewSqbhjl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_skfs, "method 'onViewClicked'");
        viewSkfs = view;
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
        MyLoansActivity target = this.target;
        // A second call finds target already null and throws instead of touching fields that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.tvMoney = null;

        viewDkhb.setOnClickListener(null);
        viewDkhb = null;
        viewSzmx.setOnClickListener(null);
        viewSzmx = null;
        viewSqbhjl.setOnClickListener(null);
        viewSqbhjl = null;
        viewSkfs.setOnClickListener(null);
        viewSkfs = null;
    }
}
