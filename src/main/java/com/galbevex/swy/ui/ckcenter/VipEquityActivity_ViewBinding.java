/*
 * Binds VipEquityActivity's views in the Butter Knife pattern: the constructor finds each required
 * view by id under the source view and assigns it to the matching activity field, and unbind nulls
 * those fields once. The activity reads these fields in initData and afterwards, so binding must
 * finish before they are used.
 */
package com.galbevex.swy.ui.ckcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.VpNestedScrollView;
import com.galbevex.swy.wheel.viewpager.Banner;

public class VipEquityActivity_ViewBinding implements Unbinder {

    /**
     * Non-null only while bound; unbind uses it to detect a repeated call.
     */
    private VipEquityActivity activity;

    @UiThread
    public VipEquityActivity_ViewBinding(VipEquityActivity target) {
        // The decor view is the search root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipEquityActivity_ViewBinding(VipEquityActivity target, View source) {
        this.activity = target;

        // findRequiredViewAsType throws if an id is missing from the layout or the view has
        // another type, and the quoted text names the field in that error.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", VpNestedScrollView.class);
        target.iv_userimg = Utils.findRequiredViewAsType(source, R.id.vipequity_userimg, "field 'iv_userimg'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.vipequity_username, "field 'tv_name'", TextView.class);
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.vipequity_logo, "field 'iv_logo'", ImageView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.vipequity_usertype, "field 'tv_type'", TextView.class);
        target.tv_open = Utils.findRequiredViewAsType(source, R.id.vipequity_open, "field 'tv_open'", TextView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipEquityActivity target = activity;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        // Nulls each field so the activity holds no views after unbind.
        target.customhead = null;
        target.banner = null;
        target.recyclerview = null;
        target.scrollview = null;
        target.iv_userimg = null;
        target.tv_name = null;
        target.iv_logo = null;
        target.tv_type = null;
        target.tv_open = null;
        target.root = null;
    }
}
