/*
 * Connects GiftEquityCouponActivity's header and list fields to views by id, and clears them on
 * unbind. The single-argument constructor searches the activity's decor view. unbind can run only
 * once.
 */
package com.galbevex.swy.ui.vipcenter.giftequitycoupon;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class GiftEquityCouponActivity_ViewBinding implements Unbinder {
    private GiftEquityCouponActivity target;

    @UiThread
    public GiftEquityCouponActivity_ViewBinding(GiftEquityCouponActivity target) {
        // Searches from the decor view, which covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiftEquityCouponActivity_ViewBinding(GiftEquityCouponActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if either view is missing or has an unexpected type.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GiftEquityCouponActivity target = this.target;
        // Guards against a second unbind after the target has been released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.customhead = null;
        target.recyclerview = null;
    }
}
