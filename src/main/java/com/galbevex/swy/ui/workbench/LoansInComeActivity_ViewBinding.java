/*
 * Binds the header, list and refresh layout of LoansInComeActivity from a root view by resource
 * id, and sets those fields back to null on unbind. The one-argument constructor searches the
 * window's decor view, so it must run after the content view is set. unbind may run only once; a
 * second call throws.
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class LoansInComeActivity_ViewBinding implements Unbinder {
    private LoansInComeActivity target;

    @UiThread
    public LoansInComeActivity_ViewBinding(LoansInComeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoansInComeActivity_ViewBinding(LoansInComeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the requested class, and
        // the error message names the field.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoansInComeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.recyclerView = null;
        target.refreshlayout = null;
    }
}
