/*
 * Wires EvaluateWinActivity's three @BindView fields and routes clicks on the home view to
 * target.goHome(). The click listener is debounced by DebouncingOnClickListener. unbind nulls the
 * fields and removes that listener. The one-argument constructor searches from the window's decor
 * view, and each required lookup throws if its id is missing.
 */
package com.galbevex.swy.ui.evaluate;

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

public class EvaluateWinActivity_ViewBinding implements Unbinder {
    private EvaluateWinActivity target;

    /**
     * Kept so that unbind can detach the click listener it set.
     */
    private View viewHome;

    @UiThread
    public EvaluateWinActivity_ViewBinding(EvaluateWinActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluateWinActivity_ViewBinding(final EvaluateWinActivity target, View source) {
        this.target = target;

        View view;
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.evaluatewin_recycler, "field 'recyclerView'", RecyclerView.class);
        // The description "method 'goHome'" appears in the exception thrown if the home view is
        // missing.
        view = Utils.findRequiredView(source, R.id.evaluatewin_home, "method 'goHome'");
        viewHome = view;
        // Repeated clicks arriving in quick succession are collapsed, so goHome, and with it the
        // back navigation, is not triggered twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goHome();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateWinActivity target = this.target;
        // Clearing target first makes a second unbind throw IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        // Removing the listener drops its reference to the activity that the anonymous class
        // captured.
        viewHome.setOnClickListener(null);
        viewHome = null;
    }

}
