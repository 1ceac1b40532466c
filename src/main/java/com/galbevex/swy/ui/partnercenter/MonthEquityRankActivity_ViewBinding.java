/*
 * ButterKnife binding for MonthEquityRankActivity. The one-argument constructor uses the
 * activity's window decor view as the search root, and the two-argument one looks up the title bar
 * and the list by id. unbind clears both fields, and a second call throws IllegalStateException.
 */
package com.galbevex.swy.ui.partnercenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class MonthEquityRankActivity_ViewBinding implements Unbinder {
    private MonthEquityRankActivity target;

    @UiThread
    public MonthEquityRankActivity_ViewBinding(MonthEquityRankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MonthEquityRankActivity_ViewBinding(MonthEquityRankActivity target, View source) {
        this.target = target;

        // Throws if either view is missing from the source or has a different type.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MonthEquityRankActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.mRecyclerView = null;
    }
}
