/*
 * Connects SelectShopActivity to its layout: it finds five required views by id, assigns them to
 * the activity's fields, and attaches click listeners on the commit and bag views that forward to
 * onViewClicked. Those two views are kept in view2 and view3 so that unbind can detach their
 * listeners. unbind clears every field and throws if it is called a second time.
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;

public class SelectShopActivity_ViewBinding implements Unbinder {
    private SelectShopActivity target;
    private View view2;
    private View view3;

    @UiThread
    public SelectShopActivity_ViewBinding(SelectShopActivity target) {
        // Uses the window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectShopActivity_ViewBinding(final SelectShopActivity target, View source) {
        this.target = target;

        View view;
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.goodsNum = Utils.findRequiredViewAsType(source, R.id.ordersure_goodsNum, "field 'goodsNum'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.ordersure_tv_money, "field 'tvMoney'", MoneyTextView.class);
        // DebouncingOnClickListener filters rapid repeated taps before they reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.ordersure_commit, "method 'onViewClicked'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bag, "method 'onViewClicked'");
        view3 = view;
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
        SelectShopActivity target = this.target;
        // target is nulled just below, so a second call reaches this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.tablayout = null;
        target.viewpager = null;
        target.goodsNum = null;
        target.tvMoney = null;

        // Detaching the listeners drops their references to the activity.
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }
}
