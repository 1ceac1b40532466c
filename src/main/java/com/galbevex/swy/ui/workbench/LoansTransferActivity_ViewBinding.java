/*
 * Wires LoansTransferActivity's views by resource id and sends clicks on the agent name and the
 * save button to its onViewClicked. unbind undoes both the fields and the listeners.
 */
package com.galbevex.swy.ui.workbench;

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
import com.galbevex.swy.view.MoneyTextView;

public class LoansTransferActivity_ViewBinding implements Unbinder {
    private LoansTransferActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the target's
     * fields have been cleared.
     */
    private View viewAgentName;

    private View viewSave;

    @UiThread
    public LoansTransferActivity_ViewBinding(LoansTransferActivity target) {
        // Searches the decor view, so the activity's content view must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoansTransferActivity_ViewBinding(final LoansTransferActivity target, View source) {
        this.target = target;

        View view;
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.activity_loans_transfer_money, "field 'tvMoney'", TextView.class);
        target.tvTransfer = Utils.findRequiredViewAsType(source, R.id.activity_loans_transfer_transfer, "field 'tvTransfer'", MoneyTextView.class);
        // The view is found once, then cast for the field, and the same reference takes the click
        // listener. A missing id or wrong class throws with the quoted field and method names.
        view = Utils.findRequiredView(source, R.id.tv_agentName, "field 'tvAgentName' and method 'onViewClicked'");
        target.tvAgentName = Utils.castView(view, R.id.tv_agentName, "field 'tvAgentName'", CustomTextView.class);
        viewAgentName = view;
        // The debouncing listener drops a click that arrives before the main thread has handled
        // the previous one, so a quick double tap does not fire onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        viewSave = view;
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
        LoansTransferActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.tvMoney = null;
        target.tvTransfer = null;
        target.tvAgentName = null;
        target.tvSave = null;

        viewAgentName.setOnClickListener(null);
        viewAgentName = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
