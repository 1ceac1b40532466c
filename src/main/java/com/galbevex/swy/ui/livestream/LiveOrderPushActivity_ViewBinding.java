/*
 * Binds LiveOrderPushActivity's header layout and recyclerView by id, and unbind nulls both
 * fields. No click listeners are attached, so unbind only clears fields and target. A second
 * unbind throws IllegalStateException.
 */
package com.galbevex.swy.ui.livestream;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class LiveOrderPushActivity_ViewBinding implements Unbinder {
    private LiveOrderPushActivity target;

    @UiThread
    public LiveOrderPushActivity_ViewBinding(LiveOrderPushActivity target) {
        // The window's decor view is the root of the activity layout, so both ids are found
        // beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveOrderPushActivity_ViewBinding(LiveOrderPushActivity target, View source) {
        this.target = target;

        target.headLayout = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'headLayout'", CustomHeadLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveOrderPushActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headLayout = null;
        target.recyclerView = null;
    }
}
