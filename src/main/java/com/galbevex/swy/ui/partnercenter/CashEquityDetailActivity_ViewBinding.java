/*
 * Wires CashEquityDetailActivity's seven view fields to views found by id under a root view and
 * sets them back to null on unbind. The one-argument constructor uses the activity window's decor
 * view as that root.
 */
package com.galbevex.swy.ui.partnercenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CashEquityDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks bindings that have already been cleared.
     */
    private CashEquityDetailActivity target;

    @UiThread
    public CashEquityDetailActivity_ViewBinding(CashEquityDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashEquityDetailActivity_ViewBinding(CashEquityDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted field name appears in that error.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRelativeLayout'", RelativeLayout.class);
        target.tvMonthTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_month_total_income, "field 'tvMonthTotalIncome'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashEquityDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeated call is caught by the check above.
        this.target = null;

        // Nulling the fields stops the activity from holding on to its views after unbind.
        target.customhead = null;
        target.magicIndicator = null;
        target.refreshlayout = null;
        target.mRecyclerView = null;
        target.tvTime = null;
        target.mRelativeLayout = null;
        target.tvMonthTotalIncome = null;
    }
}
