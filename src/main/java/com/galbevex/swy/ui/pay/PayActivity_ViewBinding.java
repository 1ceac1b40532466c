/*
 * Wires PayActivity's four annotated view fields and the pay button to the activity's layout, and
 * reverses that wiring on unbind.
 */
package com.galbevex.swy.ui.pay;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CountDownTextView;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;

public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    private View paySureView;

    @UiThread
    public PayActivity_ViewBinding(PayActivity target) {
        // Uses the window's decor view as the root searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing or the view has another class,
        // naming the field in the message.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.pay_recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'tv_money'", MoneyTextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'tv_time'", CountDownTextView.class);
        View view;
        // Taps on pay_sure reach pay() through a debouncing listener; the view is kept so unbind
        // can detach it.
        view = Utils.findRequiredView(source, R.id.pay_sure, "method 'pay'");
        paySureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pay();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayActivity target = this.target;
        // Bindings can be cleared once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.recyclerview = null;
        target.tv_money = null;
        target.tv_time = null;

        paySureView.setOnClickListener(null);
        paySureView = null;
    }
}
