/*
 * Wires ImportShopActivity's views: five fields are found by id, and the tvShow view also gets a
 * debouncing listener that forwards taps to target.click. The one-argument constructor searches
 * from the window's decor view. unbind nulls the five fields, detaches the listener and clears
 * target, so a second call throws IllegalStateException.
 */
package com.galbevex.swy.ui.livestream;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class ImportShopActivity_ViewBinding implements Unbinder {
    private ImportShopActivity target;

    private View showButton;

    @UiThread
    public ImportShopActivity_ViewBinding(ImportShopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImportShopActivity_ViewBinding(final ImportShopActivity target, View source) {
        this.target = target;

        target.headLayout = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'headLayout'", CustomHeadLayout.class);
        View view;
        // The view is found once as a plain View and then cast to TextView, so the same object
        // serves as both tvShow and showButton. The description names both uses for the error
        // raised if the id is missing.
        view = Utils.findRequiredView(source, R.id.activity_import_shop_show, "field 'tvShow' and method 'click'");
        target.tvShow = Utils.castView(view, R.id.activity_import_shop_show, "field 'tvShow'", TextView.class);
        showButton = view;
        // The debouncing listener lets a rapid double tap call click only once, so only one
        // SelectedShopDialog is shown per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.activity_import_shop_cb, "field 'cbSelectAll'", CheckBox.class);
        target.tvCommit = Utils.findRequiredViewAsType(source, R.id.activity_import_shop_commit, "field 'tvCommit'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImportShopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headLayout = null;
        target.tvShow = null;
        target.cbSelectAll = null;
        target.tvCommit = null;
        target.recyclerView = null;

        // Removing the listener drops the anonymous listener that holds the activity before the
        // view reference is released.
        showButton.setOnClickListener(null);
        showButton = null;
    }
}
