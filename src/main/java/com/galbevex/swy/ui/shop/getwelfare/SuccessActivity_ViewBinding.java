/*
 * Connects SuccessActivity's header field to the view with id customhead and clears it again on
 * unbind. The one-argument constructor searches the activity window's decor view, and unbind may
 * run once only.
 */
package com.galbevex.swy.ui.shop.getwelfare;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class SuccessActivity_ViewBinding implements Unbinder {
    private SuccessActivity activity;

    @UiThread
    public SuccessActivity_ViewBinding(SuccessActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SuccessActivity_ViewBinding(SuccessActivity activity, View view) {
        this.activity = activity;
        // findRequiredViewAsType fails when the id is absent or has another type, so the field is
        // never left null after construction.
        activity.customHeadLayout = Utils.findRequiredViewAsType(view, R.id.customhead, "field 'customHeadLayout'", CustomHeadLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SuccessActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes a second unbind call hit the IllegalStateException
        // check above.
        this.activity = null;
        activity.customHeadLayout = null;
    }
}
