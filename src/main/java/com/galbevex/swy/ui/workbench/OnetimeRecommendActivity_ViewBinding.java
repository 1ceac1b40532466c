/*
 * Finds the title bar, record list and refresh layout of the recommendation screen, assigns them
 * to the activity's fields, and clears them on unbind. Each lookup throws with the field name if
 * the id is missing or the view has the wrong type.
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class OnetimeRecommendActivity_ViewBinding implements Unbinder {
    private OnetimeRecommendActivity target;

    @UiThread
    public OnetimeRecommendActivity_ViewBinding(OnetimeRecommendActivity target) {
        // Lookups start from the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnetimeRecommendActivity_ViewBinding(OnetimeRecommendActivity target, View source) {
        this.target = target;
        target.customHead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customHead'", CustomHeadLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.collectplace_recycler, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding twice throws, because the first call nulls the stored target before clearing
        // the fields.
        OnetimeRecommendActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.customHead = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
