/*
 * Wires the six views that EvaluateListActivity declares with @BindView, including the status-bar
 * spacer and the refresh layout. unbind nulls those fields again. The one-argument constructor
 * searches from the window's decor view. findRequiredViewAsType throws if an id is absent from the
 * layout or the view has a different type.
 */
package com.galbevex.swy.ui.evaluate;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class EvaluateListActivity_ViewBinding implements Unbinder {
    private EvaluateListActivity target;

    @UiThread
    public EvaluateListActivity_ViewBinding(EvaluateListActivity target) {
        // Needs the activity's content view to be set already, because the lookup starts at the
        // decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluateListActivity_ViewBinding(EvaluateListActivity target, View source) {
        this.target = target;

        target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.evaluatelist_num, "field 'tv_num'", TextView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.evaluatelist_score, "field 'tv_score'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateListActivity target = this.target;
        // A second unbind throws IllegalStateException, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.customhead = null;
        target.refreshlayout = null;
        target.recyclerView = null;
        target.tv_num = null;
        target.tv_score = null;
    }

}
