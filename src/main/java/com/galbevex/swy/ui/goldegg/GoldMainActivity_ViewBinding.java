/*
 * Copies the gold-egg main screen's views into the activity's fields by finding each one by
 * resource id under a root view, and clears those fields again on unbind. The one-argument
 * constructor takes the window's decor view as that root and hands off to the two-argument one.
 * Every lookup is required, so a missing view or one of the wrong type throws while the binding is
 * built, before the activity can use a half-filled set of fields.
 */
package com.galbevex.swy.ui.goldegg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stx.xmarqueeview.XMarqueeView;
import com.galbevex.swy.R;

public class GoldMainActivity_ViewBinding implements Unbinder {
    private GoldMainActivity target;

    @UiThread
    public GoldMainActivity_ViewBinding(GoldMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoldMainActivity_ViewBinding(GoldMainActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.gold_egg_back, "field 'ivBack'", ImageView.class);
        target.tvUseNum = Utils.findRequiredViewAsType(source, R.id.gold_main_num, "field 'tvUseNum'", TextView.class);
        target.ivHammer = Utils.findRequiredViewAsType(source, R.id.gold_main_hammer, "field 'ivHammer'", ImageView.class);
        target.ivClick = Utils.findRequiredViewAsType(source, R.id.gold_main_click, "field 'ivClick'", ImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.gold_main_desc, "field 'tvDesc'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.gold_main_awards, "field 'recyclerView'", RecyclerView.class);
        target.flipper = Utils.findRequiredViewAsType(source, R.id.gold_main_awards_banner, "field 'flipper'", XMarqueeView.class);
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.gold_main_awards_banner1, "field 'marqueeView'", RecyclerView.class);
        // interceptView is bound as a plain View, so no type cast is checked for it.
        target.interceptView = Utils.findRequiredView(source, R.id.intercept, "field 'interceptView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GoldMainActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvUseNum = null;
        target.ivHammer = null;
        target.ivClick = null;
        target.tvDesc = null;
        target.recyclerView = null;
        target.flipper = null;
        target.marqueeView = null;
        target.interceptView = null;
    }
}
