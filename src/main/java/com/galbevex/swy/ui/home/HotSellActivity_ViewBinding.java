/*
 * Binds HotSellActivity's header, list and refresh views by id, starting from the window's decor
 * view unless another root is given, and clears them again in unbind.
 */
package com.galbevex.swy.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class HotSellActivity_ViewBinding implements Unbinder {
    private HotSellActivity target;

    @UiThread
    public HotSellActivity_ViewBinding(HotSellActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotSellActivity_ViewBinding(HotSellActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is
        // not of the given class, so the layout must contain all three ids.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotSellActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.recyclerview = null;
        target.refreshLayout = null;
    }
}
