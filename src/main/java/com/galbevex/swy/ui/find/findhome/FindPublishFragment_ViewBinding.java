/*
 * Binds the fragment's views and click handlers from an inflated layout, and releases them again.
 * The constructor looks up each required view by id and casts it into the matching fragment field.
 * It also routes clicks on the three status tabs to search through debouncing listeners, keeping
 * each tab view so its listener can be removed later. unbind is meant to run once after
 * construction: it nulls the fragment's view fields and detaches the listeners, and a second call
 * throws IllegalStateException.
 */
package com.galbevex.swy.ui.find.findhome;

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

public class FindPublishFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null marks the bindings as already cleared.
     */
    private FindPublishFragment target;

    private View viewPublished;
    private View viewAudit;
    private View viewDraft;

    @UiThread
    public FindPublishFragment_ViewBinding(final FindPublishFragment target, View source) {
        this.target = target;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.findchild_recycler, "field 'recyclerView'", RecyclerView.class);
        target.ll_my_category = Utils.findRequiredViewAsType(source, R.id.ll_my_category, "field 'll_my_category'", LinearLayout.class);
        // The description string names the field and method, and is used in the error raised when
        // the layout lacks this id.
        View view0 = Utils.findRequiredView(source, R.id.tv_published, "field 'tv_published' and method 'search'");
        target.tv_published = Utils.castView(view0, R.id.tv_published, "field 'tv_published'", TextView.class);
        viewPublished = view0;
        // The debouncing listener drops a click that comes too soon after another, so a double tap
        // does not start two loads.
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.search(view);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.tv_audit, "field 'tv_audit' and method 'search'");
        target.tv_audit = Utils.castView(view1, R.id.tv_audit, "field 'tv_audit'", TextView.class);
        viewAudit = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.search(view);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_draft, "field 'tv_draft' and method 'search'");
        target.tv_draft = Utils.castView(view2, R.id.tv_draft, "field 'tv_draft'", TextView.class);
        viewDraft = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.search(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FindPublishFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the state counts as unbound from here on.
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.ll_my_category = null;
        target.tv_published = null;
        target.tv_audit = null;
        target.tv_draft = null;

        // Detaching the listeners stops the tab views from keeping the fragment reachable through
        // the anonymous listeners.
        viewPublished.setOnClickListener(null);
        viewPublished = null;
        viewAudit.setOnClickListener(null);
        viewAudit = null;
        viewDraft.setOnClickListener(null);
        viewDraft = null;
    }
}
