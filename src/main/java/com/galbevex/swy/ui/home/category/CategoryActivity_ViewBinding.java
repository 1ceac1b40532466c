/*
 * Binds CategoryActivity's view fields from a root view and wires the back and search views to the
 * activity's search method. Construct it after the layout is set, since every lookup requires its
 * view to exist. unbind clears each field and listener and may run only once.
 */
package com.galbevex.swy.ui.home.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomTextView;

public class CategoryActivity_ViewBinding implements Unbinder {
    private CategoryActivity target;

    private View ivBackView;
    private View tvSearchView;

    @UiThread
    public CategoryActivity_ViewBinding(CategoryActivity target) {
        // With no root given, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
        this.target = target;

        View view;
        target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
        // findRequiredView throws when the id is absent; the view is kept in ivBackView so unbind
        // can remove its listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'search'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls search
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'search'");
        target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", CustomTextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search(v);
            }
        });
        target.leftRv = Utils.findRequiredViewAsType(source, R.id.left_rv, "field 'leftRv'", RecyclerView.class);
        target.rightRv = Utils.findRequiredViewAsType(source, R.id.right_rv, "field 'rightRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryActivity target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.iv_back = null;
        target.tv_search = null;
        target.leftRv = null;
        target.rightRv = null;

        // Removing the listeners drops their reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
