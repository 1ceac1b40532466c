/*
 * Binds the gold-egg type list screen's two panels, history and back buttons and list into the
 * activity's fields, looking each up under the decor view unless another root is given. Each
 * lookup is required and type-checked, so a missing view throws during construction. unbind nulls
 * the fields and throws if it is called a second time.
 */
package com.galbevex.swy.ui.goldegg;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;

public class GoldSelectActivity_ViewBinding implements Unbinder {
    private GoldSelectActivity target;

    @UiThread
    public GoldSelectActivity_ViewBinding(GoldSelectActivity target) {
        // With no root given, views are searched from the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoldSelectActivity_ViewBinding(GoldSelectActivity target, View source) {
        this.target = target;

        target.clShow = Utils.findRequiredViewAsType(source, R.id.activity_gold_show, "field 'clShow'", ConstraintLayout.class);
        target.clHide = Utils.findRequiredViewAsType(source, R.id.activity_gold_hide, "field 'clHide'", ConstraintLayout.class);
        target.btnHistory = Utils.findRequiredViewAsType(source, R.id.gold_egg_history, "field 'btnHistory'", ImageView.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.gold_egg_back, "field 'btnBack'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_gold, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoldSelectActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clShow = null;
        target.clHide = null;
        target.btnHistory = null;
        target.btnBack = null;
        target.recyclerView = null;
    }
}
