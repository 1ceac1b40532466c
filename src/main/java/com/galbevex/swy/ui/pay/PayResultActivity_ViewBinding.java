/*
 * Connects PayResultActivity's seven annotated view fields to its layout and routes clicks on four
 * views to the activity's handlers through debouncing listeners. unbind clears the fields and
 * detaches each listener set here.
 */
package com.galbevex.swy.ui.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;

public class PayResultActivity_ViewBinding implements Unbinder {
    private PayResultActivity target;

    /**
     * Views holding click listeners, kept so unbind can remove them; the order and home views are
     * not stored in any activity field.
     */
    private View seeOrderView;
    private View goHomeView;
    private View orderView;
    private View homeView;

    @UiThread
    public PayResultActivity_ViewBinding(PayResultActivity target) {
        // Searches for the ids from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class fails here, with the quoted field name in the
        // error.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.payresult_title, "field 'tv_title'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.activity_pay_result_type, "field 'tvType'", TextView.class);
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.payresult_msg, "field 'tv_msg'", MoneyTextView.class);

        View view;
        // Views that are both a field and a click target are found once and then cast to TextView,
        // so the field and the listener share one view.
        view = Utils.findRequiredView(source, R.id.payresult_tv_seeorder, "field 'payresult_tv_seeorder' and method 'orderMsg'");
        target.payresult_tv_seeorder = Utils.castView(view, R.id.payresult_tv_seeorder, "field 'payresult_tv_seeorder'", TextView.class);
        seeOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.orderMsg(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.payresult_tv_gohome, "field 'payresult_tv_gohome' and method 'gohome'");
        target.payresult_tv_gohome = Utils.castView(view, R.id.payresult_tv_gohome, "field 'payresult_tv_gohome'", TextView.class);
        goHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gohome();
            }
        });
        // goGoldEgg only gets a field here; its click listener is set by the activity in
        // initListener.
        target.goGoldEgg = Utils.findRequiredViewAsType(source, R.id.pay_result_gold_egg, "field 'goGoldEgg'", ImageView.class);

        // The order and home views both call click(v), which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.activity_pay_result_order, "method 'click'");
        orderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_pay_result_home, "method 'click'");
        homeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayResultActivity target = this.target;
        // Bindings can be cleared once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.tv_title = null;
        target.tvType = null;
        target.tv_msg = null;
        target.payresult_tv_seeorder = null;
        target.payresult_tv_gohome = null;
        target.goGoldEgg = null;

        // Detaching the listeners drops their captured references to the activity.
        seeOrderView.setOnClickListener(null);
        seeOrderView = null;
        goHomeView.setOnClickListener(null);
        goHomeView = null;
        orderView.setOnClickListener(null);
        orderView = null;
        homeView.setOnClickListener(null);
        homeView = null;
    }
}
