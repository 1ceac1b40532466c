/*
 * Connects WorkbenchFragment to its layout. The constructor looks up each required view in the
 * source tree and stores it in the fragment's fields. Taps on five views are routed through
 * debouncing listeners to the fragment's single onViewClicked handler. unbind reverses this by
 * nulling the fragment's view fields and detaching the listeners, and it may run only once per
 * binding.
 */
package com.galbevex.swy.ui.workbench.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class WorkbenchFragment_ViewBinding implements Unbinder
{
    /**
     * Set to null in unbind; a null value marks the binding as already released.
     */
    private WorkbenchFragment target;

    /**
     * The clickable views are kept here, not only on the fragment, so unbind can detach their
     * listeners even for views that have no fragment field.
     */
    private View viewToLogin;

    private View viewInvite;

    private View viewOrderDeal;

    private View viewOrderSure;

    private View viewTakeGoods;

    /**
     * Every lookup is a required one, so a layout lacking any of these ids fails here with an
     * exception instead of leaving a null field.
     */
    @UiThread
    public WorkbenchFragment_ViewBinding(final WorkbenchFragment target, View source) {
        this.target = target;

        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
        target.gr_recyclerView = Utils.findRequiredViewAsType(source, R.id.gr_recyclerView, "field 'gr_recyclerView'", RecyclerView.class);
        target.gq_recyclerView = Utils.findRequiredViewAsType(source, R.id.gq_recyclerView, "field 'gq_recyclerView'", RecyclerView.class);
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", RoundedImageView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        // Fetched as a plain View first because it serves both as a field and as a click source;
        // castView then checks its type before assigning the field.
        viewToLogin = Utils.findRequiredView(source, R.id.tv_toLogin, "field 'tv_toLogin' and method 'onViewClicked'");
        target.tv_toLogin = Utils.castView(viewToLogin, R.id.tv_toLogin, "field 'tv_toLogin'", TextView.class);
        // The debouncing listener drops a tap that follows too quickly after an accepted one, and
        // passes the clicked view on so onViewClicked can tell the five sources apart by id.
        viewToLogin.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.identity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'identity'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.fragment_workbench_money, "field 'tvMoney'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.fragment_workbench_month, "field 'tvMonth'", TextView.class);
        target.tvGRTitle = Utils.findRequiredViewAsType(source, R.id.fragment_workbench_gr_title, "field 'tvGRTitle'", TextView.class);
        target.tvGQTitle = Utils.findRequiredViewAsType(source, R.id.fragment_workbench_gq_title, "field 'tvGQTitle'", TextView.class);
        viewInvite = Utils.findRequiredView(source, R.id.fragment_workbench_invite, "field 'llInvite' and method 'onViewClicked'");
        target.llInvite = Utils.castView(viewInvite, R.id.fragment_workbench_invite, "field 'llInvite'", LinearLayout.class);
        viewInvite.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvInvite1 = Utils.findRequiredViewAsType(source, R.id.fragment_workbench_invite_con1, "field 'tvInvite1'", TextView.class);
        target.tvInvite2 = Utils.findRequiredViewAsType(source, R.id.fragment_workbench_invite_con2, "field 'tvInvite2'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.fragment_workbench_scrollview, "field 'scrollView'", NestedScrollView.class);
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.fragment_workbench_num, "field 'tvOrderNum'", TextView.class);

        // These three rows have no field on the fragment; they are looked up only to receive
        // clicks, which all land in the same onViewClicked.
        viewOrderDeal = Utils.findRequiredView(source, R.id.ll_order_deal, "method 'onViewClicked'");
        viewOrderDeal.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        viewOrderSure = Utils.findRequiredView(source, R.id.ll_dk_orderSure, "method 'onViewClicked'");
        viewOrderSure.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        viewTakeGoods = Utils.findRequiredView(source, R.id.ll_take_goods, "method 'onViewClicked'");
        viewTakeGoods.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }


    /**
     * Must run at most once per binding; a second call throws because target was already set to
     * null.
     */
    @CallSuper
    @Override
    public void unbind() {
        WorkbenchFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the view tree be released while the fragment object lives on.
        target.refreshlayout = null;
        target.gr_recyclerView = null;
        target.gq_recyclerView = null;
        target.ivPhoto = null;
        target.tvUsername = null;
        target.tv_toLogin = null;
        target.identity = null;
        target.tvMoney = null;
        target.tvMonth = null;
        target.tvGRTitle = null;
        target.tvGQTitle = null;
        target.llInvite = null;
        target.tvInvite1 = null;
        target.tvInvite2 = null;
        target.scrollView = null;
        target.customhead = null;
        target.tvOrderNum = null;

        // Listeners are removed because each anonymous listener holds a reference to the fragment
        // through target.
        viewToLogin.setOnClickListener(null);
        viewToLogin = null;
        viewInvite.setOnClickListener(null);
        viewInvite = null;
        viewOrderDeal.setOnClickListener(null);
        viewOrderDeal = null;
        viewOrderSure.setOnClickListener(null);
        viewOrderSure = null;
        viewTakeGoods.setOnClickListener(null);
        viewTakeGoods = null;
    }
}
