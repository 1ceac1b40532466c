/*
 * Binds the history screen's header, type button, its icon and label, dim overlay, refresh layout
 * and record list into the activity's fields, and routes clicks on the type button to the
 * activity's more method. The bound view is kept so unbind can detach the click listener as well
 * as null the fields. unbind throws if it is called twice.
 */
package com.galbevex.swy.ui.goldegg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class HistoryActivity_ViewBinding implements Unbinder {
    private HistoryActivity target;
    /**
     * Held only so unbind can remove the listener set on the type button.
     */
    private View moreView;

    @UiThread
    public HistoryActivity_ViewBinding(HistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
        this.target = target;

        target.customHeadLayout = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customHeadLayout'", CustomHeadLayout.class);
        // The same view is both stored in the more field and wired to the more method, hence the
        // combined description used in any lookup error.
        View view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'more'");
        target.more = Utils.castView(view, R.id.more, "field 'more'", LinearLayout.class);
        moreView = view;
        // The listener is debounced, so a rapid second tap that arrives before the re-enable
        // posted after the first click is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.more();
            }
        });
        target.moreIv = Utils.findRequiredViewAsType(source, R.id.activity_type_iv, "field 'moreIv'", ImageView.class);
        target.moreTv = Utils.findRequiredViewAsType(source, R.id.activity_type_tv, "field 'moreTv'", TextView.class);
        target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customHeadLayout = null;
        target.more = null;
        target.moreIv = null;
        target.moreTv = null;
        target.bg = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;

        // Clearing the listener stops a late click from calling more on an unbound activity.
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
