/*
 * Binds WelfareOrderSureActivity's header, list and money views and sends taps on the commit
 * button to commit() through a DebouncingOnClickListener. The one-argument constructor searches
 * the activity window's decor view. unbind clears the three fields, removes the commit listener
 * and throws IllegalStateException on a second call.
 */
package com.galbevex.swy.ui.shop.getwelfare;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;

public class WelfareOrderSureActivity_ViewBinding implements Unbinder {
    private WelfareOrderSureActivity activity;
    /**
     * Held only so unbind can detach its click listener.
     */
    private View commitButton;

    @UiThread
    public WelfareOrderSureActivity_ViewBinding(WelfareOrderSureActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public WelfareOrderSureActivity_ViewBinding(final WelfareOrderSureActivity activity, View view) {
        this.activity = activity;
        activity.customhead = Utils.findRequiredViewAsType(view, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        activity.recyclerview = Utils.findRequiredViewAsType(view, R.id.ordersure_recyclerview, "field 'recyclerview'", RecyclerView.class);
        // Like the other two fields, this is a required view; a missing id makes construction
        // fail.
        activity.tv_money = Utils.findRequiredViewAsType(view, R.id.ordersure_tv_money, "field 'tv_money'", MoneyTextView.class);
        View view2 = Utils.findRequiredView(view, R.id.ordersure_commit, "method 'commit'");
        commitButton = view2;
        // This debouncing sits in front of the ClickThrottle check inside commit, so a tap must
        // pass both filters.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.commit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WelfareOrderSureActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.customhead = null;
        activity.recyclerview = null;
        activity.tv_money = null;

        // Detaching the listener releases its captured reference to the activity from the button.
        commitButton.setOnClickListener(null);
        commitButton = null;
    }
}
