/*
 * Binds AccountSafeActivity's views and click handlers in the ButterKnife binder style. The
 * constructor looks up each required view under a root view, assigns it to the activity's fields,
 * and attaches debouncing listeners that forward clicks to the activity's @OnClick methods. unbind
 * reverses this by nulling the fields and removing each listener, and it may run only once per
 * binder.
 */
package com.galbevex.swy.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.CustomTextView;

public class AccountSafeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here is how a repeated unbind is detected.
     */
    private AccountSafeActivity target;

    /**
     * The clickable rows are kept so unbind can clear their listeners. view1 holds the WeChat row
     * and view6 the cancel row.
     */
    private View view, view2, view3, view4, view5, view1, view6;

    @UiThread
    public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
        // The window's decor view is used as the root, so the activity's layout must be set before
        // this binder is built or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountSafeActivity_ViewBinding(AccountSafeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type; the
        // description string names the field or method in that error.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.tv_tel = Utils.findRequiredViewAsType(source, R.id.accsafe_tel, "field 'tv_tel'", CustomTextView.class);
        target.accsafe_ali= Utils.findRequiredViewAsType(source, R.id.accsafe_ali, "field 'accsafe_ali'", CustomTextView.class);
        target.accsafe_wx= Utils.findRequiredViewAsType(source, R.id.accsafe_wx, "field 'accsafe_wx'", CustomTextView.class);
        target.tv_bindzfb_name = Utils.findRequiredViewAsType(source, R.id.tv_bindzfb_name, "field 'tv_bindzfb_name'", TextView.class);
        target.tv_bindwx_name = Utils.findRequiredViewAsType(source, R.id.tv_bindwx_name, "field 'tv_bindwx_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.accsafe_relative_realname, "method 'realname'");
        // The debouncing listener ignores a click that arrives right after one it has just
        // handled, so a fast double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.realname();
            }
        });
        view2 = Utils.findRequiredView(source, R.id.accsafe_relative_guanl, "method 'guanl'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.guanl();
            }
        });
        view3 = Utils.findRequiredView(source, R.id.accsafe_relative_changepwd, "method 'changepwd'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changepwd();
            }
        });
        view4 = Utils.findRequiredView(source, R.id.accsafe_relative_changetel, "method 'changetel'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changetel();
            }
        });
        view5 = Utils.findRequiredView(source, R.id.accsafe_relative_bindzfb, "method 'bindzfb'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindzfb();
            }
        });
        view1 = Utils.findRequiredView(source, R.id.accsafe_relative_bindwx, "method 'bindwx'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindwx();
            }
        });
        view6 = Utils.findRequiredView(source, R.id.accsafe_relative_cancel, "method 'cancel'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountSafeActivity target = this.target;
        // A second unbind throws here instead of failing later on views that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the views are released, so any repeat call trips the check
        // above.
        this.target = null;

        target.customhead = null;
        target.tv_tel = null;
        target.accsafe_ali= null;
        target.accsafe_wx= null;
        target.tv_bindzfb_name = null;
        target.tv_bindwx_name = null;
        // Removing the listeners drops the anonymous classes, which hold a reference to target,
        // from the views.
        view.setOnClickListener(null);
        view = null;

        view2.setOnClickListener(null);
        view2 = null;

        view3.setOnClickListener(null);
        view3 = null;

        view4.setOnClickListener(null);
        view4 = null;

        view5.setOnClickListener(null);
        view5 = null;
        view1.setOnClickListener(null);
        view1 = null;
        view6.setOnClickListener(null);
        view6 = null;
    }
}
