/*
 * Butter Knife-style binding for TeamRecommendListActivity. The constructors find the header, the
 * refresh layout and the recycler view by id and assign them to the activity's fields, and unbind
 * clears those fields again. The one-argument constructor binds against the window's decor view,
 * so it has to run after the activity has set its content view.
 */
package com.galbevex.swy.ui.partnercenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class TeamRecommendListActivity_ViewBinding implements Unbinder {
    private TeamRecommendListActivity activity;

    @UiThread
    public TeamRecommendListActivity_ViewBinding(TeamRecommendListActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamRecommendListActivity target = this.activity;
        // activity is set to null on the first unbind, so a second call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            target.customHeadLayout = null;
            target.smartRefreshLayout = null;
            target.recyclerView = null;
        }
    }

    @UiThread
    public TeamRecommendListActivity_ViewBinding(TeamRecommendListActivity target, View source) {
        this.activity = target;
        // findRequiredViewAsType throws when the id is missing or the view has a different type,
        // and the quoted field name appears in that error.
        target.customHeadLayout = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customHeadLayout'", CustomHeadLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }
}
