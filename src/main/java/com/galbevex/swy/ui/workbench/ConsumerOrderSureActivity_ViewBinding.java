/*
 * Butter Knife binding for ConsumerOrderSureActivity. The constructor fills thirteen view fields
 * of the activity from the given root and attaches debouncing click listeners to five views. All
 * five call the single onViewClicked, so that method must tell them apart by view id. unbind
 * clears the fields and the listeners and may run only once.
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.ClearEditText;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;

public class ConsumerOrderSureActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; null afterwards marks the binding as released.
     */
    private ConsumerOrderSureActivity target;

    /**
     * Each clickable view is held only so that unbind can detach its listener.
     */
    private View contactsView;

    private View recAreaView;

    private View shopClearView;

    private View shopAddView;

    private View commitView;

    @UiThread
    public ConsumerOrderSureActivity_ViewBinding(ConsumerOrderSureActivity target) {
        // Resolves views from the window's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConsumerOrderSureActivity_ViewBinding(ConsumerOrderSureActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from the layout or the view is not of the given
        // class; the quoted text names the field in that error.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.switch_rec = Utils.findRequiredViewAsType(source, R.id.switch_rec, "field 'switch_rec'", Switch.class);
        target.rl_rec_person = Utils.findRequiredViewAsType(source, R.id.rl_rec_person, "field 'rl_rec_person'", RelativeLayout.class);
        // The et_ ids are bound to TextView-typed fields, so in the layout they only need to be
        // TextView or a subclass of it.
        target.tvCusName = Utils.findRequiredViewAsType(source, R.id.et_cus_name, "field 'tvCusName'", TextView.class);
        target.tvRecName = Utils.findRequiredViewAsType(source, R.id.et_rec_name, "field 'tvRecName'", TextView.class);
        target.tvRecAddress = Utils.findRequiredViewAsType(source, R.id.et_rec_address, "field 'tvRecAddress'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
        // Both amount fields are MoneyTextView: ordersure_tv_money and tv_cus_real_price.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.ordersure_tv_money, "field 'tvMoney'", MoneyTextView.class);
        target.tvSumNum = Utils.findRequiredViewAsType(source, R.id.ordersure_sum_num, "field 'tvSumNum'", TextView.class);
        target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_cus_real_price, "field 'tvMoney1'", MoneyTextView.class);
        target.payRecyclerView = Utils.findRequiredViewAsType(source, R.id.pay_recyclerview, "field 'payRecyclerView'", RecyclerView.class);
        // Views bound only for clicks; the quoted text names the method in the error raised if the
        // id is missing.
        view = Utils.findRequiredView(source, R.id.tv_contacts, "method 'onViewClicked'");
        contactsView = view;
        // Debouncing guards each of these buttons, including ordersure_commit, against a quick
        // second tap before the first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rec_area, "method 'onViewClicked'");
        recAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop_clear, "method 'onViewClicked'");
        shopClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop_add, "method 'onViewClicked'");
        shopAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ordersure_commit, "method 'onViewClicked'");
        commitView = view;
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
        ConsumerOrderSureActivity target = this.target;
        // A second call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the view tree.
        target.customhead = null;
        target.recyclerview = null;
        target.switch_rec = null;
        target.rl_rec_person = null;
        target.tvCusName = null;
        target.tvRecName = null;
        target.tvRecAddress = null;
        target.etRemark = null;
        target.tvTotalNum = null;
        target.tvMoney = null;
        target.tvSumNum = null;
        target.tvMoney1 = null;
        target.payRecyclerView = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the activity.
        contactsView.setOnClickListener(null);
        contactsView = null;
        recAreaView.setOnClickListener(null);
        recAreaView = null;
        shopClearView.setOnClickListener(null);
        shopClearView = null;
        shopAddView.setOnClickListener(null);
        shopAddView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
