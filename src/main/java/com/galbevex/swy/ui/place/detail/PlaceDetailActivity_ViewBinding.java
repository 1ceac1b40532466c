/*
 * Binds PlaceDetailActivity's seven annotated view fields by id and clears them again on unbind,
 * following the ButterKnife binding form. The one-argument constructor searches the activity
 * window's decor view, while the two-argument one searches any given root. Each lookup fails with
 * the field name in its message if the view is missing or of the wrong type. unbind may run once
 * per binding.
 */
package com.galbevex.swy.ui.place.detail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;

public class PlaceDetailActivity_ViewBinding implements Unbinder {
    private PlaceDetailActivity target;

    @UiThread
    public PlaceDetailActivity_ViewBinding(PlaceDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlaceDetailActivity_ViewBinding(PlaceDetailActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
        target.shopdetailBack = Utils.findRequiredViewAsType(source, R.id.shopdetail_back, "field 'shopdetailBack'", ImageButton.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.shopdetailCollect = Utils.findRequiredViewAsType(source, R.id.shopdetail_collect, "field 'shopdetailCollect'", ImageButton.class);
        target.shopdetailShare = Utils.findRequiredViewAsType(source, R.id.shopdetail_share, "field 'shopdetailShare'", ImageButton.class);
        target.shopdetailHead = Utils.findRequiredViewAsType(source, R.id.shopdetail_head, "field 'shopdetailHead'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlaceDetailActivity target = this.target;
        // A second unbind finds target already null and throws rather than clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.statusBar = null;
        target.shopdetailBack = null;
        target.titleText = null;
        target.shopdetailCollect = null;
        target.shopdetailShare = null;
        target.shopdetailHead = null;
    }
}
