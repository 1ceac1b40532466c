/*
 * Binds FreeGiftDetailActivity's views and click handlers onto its fields, and undoes that in
 * unbind. The constructor finds each view id under a root view, casts it to the declared type and
 * stores it in the activity. The three header buttons also get listeners that call back(), share()
 * and more() on the activity. Those three views are kept in private fields so that unbind can
 * detach their listeners and then null every bound field. unbind must run after the constructor
 * and only once.
 */
package com.galbevex.swy.ui.shop;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.VpNestedScrollView;

public class FreeGiftDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity that the views are written into. unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private FreeGiftDetailActivity target;

    /**
     * These are kept only so unbind can remove the listeners. The activity's own fields, such as
     * ib_back, are nulled before the listeners are detached, so they cannot be used at that point.
     */
    private View viewBack;
    private View viewShare;
    private View viewMore;

    /**
     * Uses the window's decor view as the search root, so lookups cover the whole window. The
     * activity's content must already be inflated, or the first required lookup throws.
     */
    @UiThread
    public FreeGiftDetailActivity_ViewBinding(FreeGiftDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreeGiftDetailActivity_ViewBinding(final FreeGiftDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException when the id is missing from the tree,
        // and the message names the field. The typed variant also fails when the view is not of
        // the given class.
        target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", VpNestedScrollView.class);
        target.viewStub_shopinfo = Utils.findRequiredViewAsType(source, R.id.shopdetail_shopinfo, "field 'viewStub_shopinfo'", ViewStub.class);
        target.viewStub_web = Utils.findRequiredViewAsType(source, R.id.shopdetail_web, "field 'viewStub_web'", ViewStub.class);
        // A clickable view is found once and reused: it is cast into the field, remembered for
        // unbind and given a listener. The debouncing listener ignores further clicks on any
        // debounced view until the main thread has run the re-enable that was posted after the
        // first click.
        View view = Utils.findRequiredView(source, R.id.shopdetail_back, "field 'ib_back' and method 'back'");
        target.ib_back = Utils.castView(view, R.id.shopdetail_back, "field 'ib_back'", ImageButton.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.shopdetail_share, "field 'ib_share' and method 'share'");
        target.ib_share = Utils.castView(view, R.id.shopdetail_share, "field 'ib_share'", ImageButton.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });
        view = Utils.findRequiredView(source, R.id.shopdetail_more, "field 'ib_more' and method 'more'");
        target.ib_more = Utils.castView(view, R.id.shopdetail_more, "field 'ib_more'", ImageButton.class);
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.more();
            }
        });
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.shopdetail_tab, "field 'tablayout'", CommonTabLayout.class);
        target.relative_head = Utils.findRequiredViewAsType(source, R.id.shopdetail_head, "field 'relative_head'", RelativeLayout.class);
        target.linear_view = Utils.findRequiredViewAsType(source, R.id.shopdetail_view, "field 'linear_view'", LinearLayout.class);
        target.cancelVideo = Utils.findRequiredViewAsType(source, R.id.shopdetail_cancelVideo, "field 'cancelVideo'", ImageButton.class);
        // Bound as a plain View with no cast, so a widget of any type with this id is accepted.
        target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeGiftDetailActivity target = this.target;
        // target is nulled before any field is touched, so a repeated call fails here instead of
        // working on cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.scrollview = null;
        target.viewStub_shopinfo = null;
        target.viewStub_web = null;
        target.ib_back = null;
        target.ib_share = null;
        target.ib_more = null;
        target.tablayout = null;
        target.relative_head = null;
        target.linear_view = null;
        target.cancelVideo = null;
        target.view_bg = null;

        // Removing the listeners releases the anonymous classes, which hold the activity through
        // the captured final target.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
    }
}
