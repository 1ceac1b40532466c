/*
 * Wires AccountGlActivity's customhead field and the accountgl_wx row's click to glwx, using the
 * same construct-then-unbind pattern. The row is kept in viewWx only so unbind can detach its
 * listener. After unbind, target is null, and any later call throws IllegalStateException.
 */
package com.galbevex.swy.ui.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class AccountGlActivity_ViewBinding implements Unbinder {

    private AccountGlActivity target;

    private View viewWx;

    @UiThread
    public AccountGlActivity_ViewBinding(AccountGlActivity target) {
        // The lookups search the window's decor view, so the layout must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountGlActivity_ViewBinding(final AccountGlActivity target, View source) {
        this.target = target;

        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        View view = Utils.findRequiredView(source, R.id.accountgl_wx, "method 'glwx'");
        viewWx = view;
        // The debouncing listener drops a second tap that arrives in quick succession before
        // forwarding to glwx.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.glwx();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountGlActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the field and removing the listener leaves the binding holding no references to
        // the activity or its views.
        target.customhead = null;

        viewWx.setOnClickListener(null);
        viewWx = null;
    }
}
