/*
 * Butter Knife binding for CustomerManagementActivity. The constructor finds the header, list and
 * refresh views in the given root, assigns them to the activity's fields, and routes clicks on
 * tv_addCus to onViewClicked through a debouncing listener. unbind undoes this and may run only
 * once.
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class CustomerManagementActivity_ViewBinding implements Unbinder {
    private CustomerManagementActivity target;
    private View addCustomerView;

    @UiThread
    public CustomerManagementActivity_ViewBinding(CustomerManagementActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerManagementActivity_ViewBinding(CustomerManagementActivity target, View source) {
        this.target = target;

        View view;
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.collectplace_recycler, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'",SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_addCus, "method 'onViewClicked'");
        addCustomerView = view;
        // The debouncing listener drops an extra click that lands before the first is handled, so
        // one fast double tap opens a single add screen.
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
        CustomerManagementActivity target = this.target;
        // Calling unbind twice throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // The click view is held in a field only so that its listener can be detached here.
        addCustomerView.setOnClickListener(null);
        addCustomerView = null;
    }
}
