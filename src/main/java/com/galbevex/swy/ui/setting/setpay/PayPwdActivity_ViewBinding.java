/*
 * Connects PayPwdActivity to its layout. The constructor looks up the header and the two clickable
 * rows, stores the header in the activity's field, and wires each row to change() or find()
 * through a debouncing listener. unbind() undoes this and may run only once.
 */
package com.galbevex.swy.ui.setting.setpay;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class PayPwdActivity_ViewBinding implements Unbinder {
    private PayPwdActivity target;
    private View changeView;
    private View findView;

    @UiThread
    public PayPwdActivity_ViewBinding(PayPwdActivity target) {
        // With no explicit root, views are searched from the activity window's decor view, so the
        // layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayPwdActivity_ViewBinding(final PayPwdActivity target, View source) {
        this.target = target;

        View view;
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        view = Utils.findRequiredView(source, R.id.paypwd_change, "method 'change'");
        changeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.change();
            }
        });
        view = Utils.findRequiredView(source, R.id.paypwd_find, "method 'find'");
        findView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.find();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;

        // Listeners are detached and the row references dropped, so the views no longer hold
        // listener objects that reference the activity.
        changeView.setOnClickListener(null);
        changeView = null;
        findView.setOnClickListener(null);
        findView = null;
    }
}
