/*
 * Binds SetPayTypeActivity's head layout and RecyclerView fields to required views found by id,
 * using the window's decor view by default. unbind nulls both fields and throws if the binding was
 * already cleared.
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class SetPayTypeActivity_ViewBinding implements Unbinder {
    private SetPayTypeActivity target;

    @UiThread
    public SetPayTypeActivity_ViewBinding(SetPayTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPayTypeActivity_ViewBinding(SetPayTypeActivity target, View source) {
        this.target = target;

        target.customHeadLayout = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customHeadLayout'", CustomHeadLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_set_pay_type_rcv, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPayTypeActivity target = this.target;
        // target is cleared before the fields, so calling unbind again reaches this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customHeadLayout = null;
        target.recyclerView = null;
    }
}
