/*
 * Looks up MaterialDownloadActivity's header, list, refresh layout, bottom bar and select-all
 * label, failing on a missing id or a wrong type. Clicks on the select-all and delete views are
 * routed to the activity's click method through debouncing listeners. The one-argument constructor
 * searches the window's decor view. unbind nulls every bound field and detaches both listeners.
 */
package com.galbevex.swy.ui.partnercenter.material;

import android.view.View;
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

public class MaterialDownloadActivity_ViewBinding implements Unbinder {
    private MaterialDownloadActivity target;

    /**
     * Kept so that unbind can remove the click listeners set here.
     */
    private View viewSelectAll;
    private View viewDelete;

    @UiThread
    public MaterialDownloadActivity_ViewBinding(MaterialDownloadActivity target) {
        // Uses the activity's whole window as the root in which every id is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterialDownloadActivity_ViewBinding(MaterialDownloadActivity target, View source) {
        this.target = target;

        target.headLayout = Utils.findRequiredViewAsType(source, R.id.activity_material_download_custom_head, "field 'headLayout'", CustomHeadLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_material_download_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.bottomOption = Utils.findRequiredViewAsType(source, R.id.activity_material_download_bottom, "field 'bottomOption'", LinearLayout.class);
        View view;
        // The select-all view is both the tvSelect field and a click target, so it is found once
        // and then cast to TextView.
        view = Utils.findRequiredView(source, R.id.activity_material_download_all, "field 'tvSelect' and method 'click'");
        target.tvSelect = Utils.castView(view, R.id.activity_material_download_all, "field 'tvSelect'", TextView.class);
        viewSelectAll = view;
        // The debouncing listener drops a click that arrives too soon after one already handled,
        // so a double tap runs click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The delete button has no field; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.activity_material_download_delete, "method 'click'");
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialDownloadActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headLayout = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.bottomOption = null;
        target.tvSelect = null;

        // Listeners are detached before the references are dropped, so the views no longer call
        // back into the activity.
        viewSelectAll.setOnClickListener(null);
        viewSelectAll = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
    }
}
