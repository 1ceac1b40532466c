/*
 * Binds VipCodeActivity's views in the Butter Knife pattern: the constructor looks up each view by
 * id, assigns it to the activity's fields and routes share button clicks to target.share(). unbind
 * reverses this and may run only once.
 */
package com.galbevex.swy.ui.ckcenter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class VipCodeActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a null value afterwards marks the bindings as released.
     */
    private VipCodeActivity activity;
    /**
     * Kept so unbind can remove the click listener from the share button.
     */
    private View viewShare;

    @UiThread
    public VipCodeActivity_ViewBinding(VipCodeActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipCodeActivity_ViewBinding(final VipCodeActivity target, View source) {
        this.activity = target;

        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.vipcode_share, "field 'bt_share' and method 'share'");
        target.bt_share = Utils.castView(view, R.id.vipcode_share, "field 'bt_share'", Button.class);
        viewShare = view;
        // DebouncingOnClickListener drops rapid repeat taps before share() is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VipCodeActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.customhead = null;
        target.recyclerview = null;
        target.bt_share = null;

        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
