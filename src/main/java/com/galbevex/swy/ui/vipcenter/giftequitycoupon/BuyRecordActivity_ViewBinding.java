/*
 * Connects BuyRecordActivity's header, list and refresh layout fields to views by id, and clears
 * them again on unbind. The single-argument constructor searches the activity's decor view. unbind
 * can run only once per binding.
 */
package com.galbevex.swy.ui.vipcenter.giftequitycoupon;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class BuyRecordActivity_ViewBinding implements Unbinder {
    private BuyRecordActivity target;

    @UiThread
    public BuyRecordActivity_ViewBinding(BuyRecordActivity target) {
        // Uses the window's decor view as the root, so any id in the activity layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyRecordActivity_ViewBinding(BuyRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in the message.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BuyRecordActivity target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.customhead = null;
        target.recyclerview = null;
        target.refreshlayout = null;
    }
}
