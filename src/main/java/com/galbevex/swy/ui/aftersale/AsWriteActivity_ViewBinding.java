/*
 * Binds AsWriteActivity's views and click handlers by resource id, then releases them. The
 * constructor looks up each required view under a root view and assigns it to an activity field.
 * For five views it also installs a DebouncingOnClickListener that calls type, state, logistics,
 * reason or commit on the activity. Those five views are also kept in this class so that unbind
 * can detach their listeners. unbind may run only once: it drops the target, nulls every activity
 * field it set, then removes the listeners, and a second call throws IllegalStateException.
 */
package com.galbevex.swy.ui.aftersale;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class AsWriteActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private AsWriteActivity target;

    /**
     * Held only so unbind can remove the click listener; the activity's relative_type field is
     * cleared separately.
     */
    private View viewRelativeType;
    private View viewRelativeState;
    private View viewWl;
    private View viewRelativeReason;
    /**
     * The reason and commit views get no activity field, so these references are the only handles
     * to them.
     */
    private View viewCommit;

    @UiThread
    public AsWriteActivity_ViewBinding(AsWriteActivity target) {
        // Searches under the window's decor view, so the activity's layout must already be set or
        // the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AsWriteActivity_ViewBinding(final AsWriteActivity target, View source) {
        this.target = target;
        // Reused for each view that needs both a field and a click listener.
        View view;
        // findRequiredViewAsType fails if the id is absent or of another type, and the quoted text
        // names the field in that error.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.tv_reason = Utils.findRequiredViewAsType(source, R.id.aswrite_tv_reason, "field 'tv_reason'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.aswrite_tv_money, "field 'tv_money'", TextView.class);
        target.tv_freight = Utils.findRequiredViewAsType(source, R.id.aswrite_tv_freight, "field 'tv_freight'", TextView.class);
        target.et_info = Utils.findRequiredViewAsType(source, R.id.aswrite_et_info, "field 'et_info'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.aswrite_recycler, "field 'recyclerView'", RecyclerView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.aswrite_tv_state, "field 'tv_state'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.aswrite_tv_type, "field 'tv_type'", TextView.class);
        target.tv_infoname = Utils.findRequiredViewAsType(source, R.id.aswrite_infoname, "field 'tv_infoname'", TextView.class);
        // findRequiredView followed by castView stores one View object both as relative_type and
        // as the click target.
        view = Utils.findRequiredView(source, R.id.aswrite_relative_type, "field 'relative_type' and method 'type'");
        target.relative_type = Utils.castView(view, R.id.aswrite_relative_type, "field 'relative_type'", RelativeLayout.class);
        viewRelativeType = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself,
        // so a quick double tap calls type() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.type();
            }
        });
        view = Utils.findRequiredView(source, R.id.aswrite_relative_state, "field 'relative_state' and method 'state'");
        target.relative_state = Utils.castView(view, R.id.aswrite_relative_state, "field 'relative_state'", RelativeLayout.class);
        viewRelativeState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.state();
            }
        });
        target.linear_write = Utils.findRequiredViewAsType(source, R.id.aswrite_linear_write, "field 'linear_write'", LinearLayout.class);
        // asdetail_ and asgoods_ ids are looked up under the same root, so this layout must
        // include them as well.
        view = Utils.findRequiredView(source, R.id.asdetail_tv_wl, "field 'tv_wl' and method 'logistics'");
        target.tv_wl = Utils.castView(view, R.id.asdetail_tv_wl, "field 'tv_wl'", TextView.class);
        viewWl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.logistics();
            }
        });
        target.et_wlnum = Utils.findRequiredViewAsType(source, R.id.asdetail_et_wlnum, "field 'et_wlnum'", EditText.class);
        target.et_tel = Utils.findRequiredViewAsType(source, R.id.asdetail_et_tel, "field 'et_tel'", EditText.class);
        // Kept as a plain View with no cast.
        target.view_logistics = Utils.findRequiredView(source, R.id.aswrite_logistics, "field 'view_logistics'");
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.asgoods_img, "field 'iv_img'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.asgoods_name, "field 'tv_name'", TextView.class);
        target.tv_standard = Utils.findRequiredViewAsType(source, R.id.asgoods_standard, "field 'tv_standard'", TextView.class);
        target.relative_asgoods = Utils.findRequiredViewAsType(source, R.id.asgoods_root, "field 'relative_asgoods'", RelativeLayout.class);
        // No activity field is set for this view; only the reason() click is bound.
        view = Utils.findRequiredView(source, R.id.aswrite_relative_reason, "method 'reason'");
        viewRelativeReason = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reason();
            }
        });
        // Only the commit() click is bound; the view is stored solely for unbind.
        view = Utils.findRequiredView(source, R.id.aswrite_commit, "method 'commit'");
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.commit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AsWriteActivity target = this.target;
        // A second call finds target already null and throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor assigned, so the activity holds no view references
        // after unbinding.
        target.customhead = null;
        target.tv_reason = null;
        target.tv_money = null;
        target.tv_freight = null;
        target.et_info = null;
        target.recyclerView = null;
        target.tv_state = null;
        target.tv_type = null;
        target.tv_infoname = null;
        target.relative_type = null;
        target.relative_state = null;
        target.linear_write = null;
        target.tv_wl = null;
        target.et_wlnum = null;
        target.et_tel = null;
        target.view_logistics = null;
        target.iv_img = null;
        target.tv_name = null;
        target.tv_standard = null;
        target.relative_asgoods = null;

        // None of these can be null here, since the constructor set all five from required
        // lookups; this covers the reason and commit views too.
        viewRelativeType.setOnClickListener(null);
        viewRelativeType = null;
        viewRelativeState.setOnClickListener(null);
        viewRelativeState = null;
        viewWl.setOnClickListener(null);
        viewWl = null;
        viewRelativeReason.setOnClickListener(null);
        viewRelativeReason = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
    }
}
