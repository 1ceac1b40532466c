/*
 * Connects the history activity's layout to its view fields and sends clicks on four of those
 * views to the activity's single onViewClicked handler. The constructor finds each view by id
 * under the source view and casts it to the field's type; a required lookup throws when the id is
 * absent or the type differs, and the quoted description names the field in that error. The four
 * clickable views are also kept in this object's own fields. unbind later uses them to detach
 * their listeners, and it may run only once.
 */
package com.galbevex.swy.ui.mine.seecollect.history;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;

public class HistoryActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. It is set to null by unbind, which is how a second
     * unbind call is detected.
     */
    private HistoryActivity target;

    /**
     * Held only so unbind can remove this view's listener without looking the view up again.
     */
    private View titleClearView;
    private View titleEditView;
    private View shopcarDeleteView;
    private View shopcarAllboxView;

    @UiThread
    public HistoryActivity_ViewBinding(HistoryActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's content hierarchy
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
        this.target = target;

        View view;
        target.customheadlayout_left_img = Utils.findRequiredViewAsType(source, R.id.customheadlayout_left_img, "field 'customheadlayout_left_img'", ImageButton.class);
        target.customheadlayout_space = Utils.findRequiredView(source, R.id.customheadlayout_space, "field 'customheadlayout_space'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.rec_recyclerview = Utils.findRequiredViewAsType(source, R.id.rec_recyclerview, "field 'rec_recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // A single lookup feeds both the field and the listener, so a missing view reports both
        // uses in one message.
        view = Utils.findRequiredView(source, R.id.title_clear, "field 'titleClear' and method 'onViewClicked'");
        target.titleClear = Utils.castView(view, R.id.title_clear, "field 'titleClear'", TextView.class);
        titleClearView = view;
        // The debouncing listener ignores rapid repeat taps, so the handler runs once per burst of
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same handler, which must tell the views apart by the
                // view it receives.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_edit, "field 'titleEdit' and method 'onViewClicked'");
        target.titleEdit = Utils.castView(view, R.id.title_edit, "field 'titleEdit'", TextView.class);
        titleEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shopcar_delete, "field 'shopcarDelete' and method 'onViewClicked'");
        target.shopcarDelete = Utils.castView(view, R.id.shopcar_delete, "field 'shopcarDelete'", TextView.class);
        shopcarDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.shopcarRelativeBottom = Utils.findRequiredViewAsType(source, R.id.shopcar_relative_bottom, "field 'shopcarRelativeBottom'", RelativeLayout.class);
        target.customheadlayout_relative = Utils.findRequiredViewAsType(source, R.id.customheadlayout_relative, "field 'customheadlayout_relative'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.shopcar_allbox, "field 'shopcar_allbox' and method 'onViewClicked'");
        target.shopcar_allbox = Utils.castView(view, R.id.shopcar_allbox, "field 'shopcar_allbox'", CheckBox.class);
        shopcarAllboxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryActivity target = this.target;
        // A second unbind fails loudly instead of silently nulling fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customheadlayout_left_img = null;
        target.customheadlayout_space = null;
        target.recyclerView = null;
        target.rec_recyclerview = null;
        target.refreshLayout = null;
        target.titleClear = null;
        target.titleEdit = null;
        target.shopcarDelete = null;
        target.shopcarRelativeBottom = null;
        target.customheadlayout_relative = null;
        target.shopcar_allbox = null;

        // Each anonymous listener captures the activity, so detaching it removes the view's
        // reference back to the activity.
        titleClearView.setOnClickListener(null);
        titleClearView = null;
        titleEditView.setOnClickListener(null);
        titleEditView = null;
        shopcarDeleteView.setOnClickListener(null);
        shopcarDeleteView = null;
        shopcarAllboxView.setOnClickListener(null);
        shopcarAllboxView = null;
    }
}
