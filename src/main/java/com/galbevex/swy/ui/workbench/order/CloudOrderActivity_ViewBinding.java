/*
 * Binds CloudOrderActivity's header and tab strip to their layout views, and clears both fields
 * again on unbind.
 */
package com.galbevex.swy.ui.workbench.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CloudOrderActivity_ViewBinding implements Unbinder
{
    private CloudOrderActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    @UiThread
    public CloudOrderActivity_ViewBinding(CloudOrderActivity source) {
        this(source, source.getWindow().getDecorView());
    }

    /**
     * A second call throws, since target is nulled on the first; afterwards the activity's two
     * bound fields are null.
     */
    @CallSuper
    @Override
    public void unbind() {
        CloudOrderActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.magicIndicator = null;

    }

    @UiThread
    public CloudOrderActivity_ViewBinding(CloudOrderActivity target, View source) {
        this.target = target;

        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    }

}
