/*
 * Looks up the detail screen's title bar and six text views in a view tree, stores them in the
 * activity's fields, and clears them again on unbind. The one-argument constructor searches the
 * window's decor view, while the two-argument form accepts any root. Each lookup throws an
 * exception naming the field if the id is absent or the view has another type.
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class OnceEarningsDetailActivity_ViewBinding implements Unbinder {
    private OnceEarningsDetailActivity activity;

    @UiThread
    public OnceEarningsDetailActivity_ViewBinding(OnceEarningsDetailActivity target) {
        // Searches the whole window, so the activity's content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnceEarningsDetailActivity_ViewBinding(OnceEarningsDetailActivity target, View source) {
        this.activity = target;
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.tvDealName = Utils.findRequiredViewAsType(source, R.id.activity_once_earnings_detail_deal_name, "field 'tvDealName'", TextView.class);
        target.tvPayer = Utils.findRequiredViewAsType(source, R.id.activity_once_earnings_detail_pay, "field 'tvPayer'", TextView.class);
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.activity_once_earnings_detail_remark, "field 'tvDescribe'", TextView.class);
        target.tvEarnings = Utils.findRequiredViewAsType(source, R.id.activity_once_earnings_detail_earnings, "field 'tvEarnings'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.activity_once_earnings_detail_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvJYNo = Utils.findRequiredViewAsType(source, R.id.activity_once_earnings_detail_jyno, "field 'tvJYNo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind call finds the reference already null and throws instead of silently
        // doing nothing.
        OnceEarningsDetailActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the stored activity first is what marks the binding as cleared for the check
        // above.
        this.activity = null;
        target.customhead = null;
        target.tvDealName = null;
        target.tvPayer = null;
        target.tvDescribe = null;
        target.tvEarnings = null;
        target.tvCreateTime = null;
        target.tvJYNo = null;
    }
}
