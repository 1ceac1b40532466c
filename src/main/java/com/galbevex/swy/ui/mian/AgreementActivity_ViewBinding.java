/*
 * Butter Knife view binding for AgreementActivity. The constructor looks up statusBar, customhead
 * and agreement_con in the given view tree and stores them in the activity's fields; by default
 * that tree is the window's decor view. unbind sets those fields back to null.
 */
package com.galbevex.swy.ui.mian;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class AgreementActivity_ViewBinding implements Unbinder {
    private AgreementActivity activity;

    @UiThread
    public AgreementActivity_ViewBinding(AgreementActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        AgreementActivity activity = this.activity;
        // activity is nulled by the first unbind, so a second call throws.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.statusBar = null;
        activity.customhead = null;
        activity.tv_con = null;
    }

    @UiThread
    public AgreementActivity_ViewBinding(AgreementActivity activity, View source) {
        this.activity = activity;
        // findRequiredViewAsType throws when the id is missing from source or the view has another
        // type, and the quoted field description goes into that error message.
        activity.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
        activity.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        activity.tv_con = Utils.findRequiredViewAsType(source, R.id.agreement_con, "field 'tv_con'", TextView.class);
    }
}
