/*
 * Binds CJSYDetailActivity to its layout for ButterKnife. The constructor finds every view the
 * earnings-detail screen declares under the source view and assigns it to the activity's matching
 * field. No click listeners are attached, so there are no extra view references to release. unbind
 * nulls the same fields once and throws if the bindings were already cleared.
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class CJSYDetailActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind; setting it to null there is what marks the bindings as cleared.
     */
    private CJSYDetailActivity target;


    @UiThread
    public CJSYDetailActivity_ViewBinding(CJSYDetailActivity activity) {
        // Uses the window's decor view as the lookup root, so any view in the activity's layout
        // can be found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CJSYDetailActivity_ViewBinding(final CJSYDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view is not of the stated class; the
        // description string names the field in that error.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.wallect_d_name, "field 'tv_name'", TextView.class);
        target.tv_sym = Utils.findRequiredViewAsType(source, R.id.wallect_d_sym, "field 'tv_sym'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.wallect_d_money, "field 'tv_money'", TextView.class);
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.wallect_d_unit, "field 'tv_unit'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.wallect_d_type, "field 'tv_type'", TextView.class);
        target.tv_paytype = Utils.findRequiredViewAsType(source, R.id.wallect_d_paytype, "field 'tv_paytype'", TextView.class);
        target.tv_jyname = Utils.findRequiredViewAsType(source, R.id.wallect_d_jyname, "field 'tv_jyname'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.wallect_d_remark, "field 'tv_remark'", TextView.class);
        target.tv_creattime = Utils.findRequiredViewAsType(source, R.id.wallect_d_creattime, "field 'tv_creattime'", TextView.class);
        target.tv_orderno = Utils.findRequiredViewAsType(source, R.id.wallect_d_orderno, "field 'tv_orderno'", TextView.class);
        target.tv_jyno = Utils.findRequiredViewAsType(source, R.id.wallect_d_jyno, "field 'tv_jyno'", TextView.class);
        target.tv_suretime = Utils.findRequiredViewAsType(source, R.id.wallect_d_suretime, "field 'tv_suretime'", TextView.class);
        target.tv_future = Utils.findRequiredViewAsType(source, R.id.wallect_d_future, "field 'tv_future'", TextView.class);
        target.tv_account = Utils.findRequiredViewAsType(source, R.id.wallect_d_account, "field 'tv_account'", TextView.class);
        // These row containers are bound as RelativeLayout, so the layout must use that class for
        // each of these ids, or the lookup throws.
        target.relative_orderno = Utils.findRequiredViewAsType(source, R.id.wallect_d_relative_orderno, "field 'relative_orderno'", RelativeLayout.class);
        target.rlWallectDFuture = Utils.findRequiredViewAsType(source, R.id.rl_wallect_d_future, "field 'rlWallectDFuture'", RelativeLayout.class);
        target.rlWallectDAccount = Utils.findRequiredViewAsType(source, R.id.rl_wallect_d_account, "field 'rlWallectDAccount'", RelativeLayout.class);
        target.rlWallectDSuretime = Utils.findRequiredViewAsType(source, R.id.rl_wallect_d_suretime, "field 'rlWallectDSuretime'", RelativeLayout.class);
        target.rl_orderDetail = Utils.findRequiredViewAsType(source, R.id.rl_orderDetail, "field 'rl_orderDetail'", RelativeLayout.class);
        target.orderDetail = Utils.findRequiredViewAsType(source, R.id.orderDetail, "field 'orderDetail'", TextView.class);
        target.tv_patType = Utils.findRequiredViewAsType(source, R.id.tv_patType, "field 'tv_patType'", TextView.class);
        // The income title view is bound last; initData sets its text after binding has completed.
        target.tvSYR = Utils.findRequiredViewAsType(source, R.id.activity_cjsy_detail_sy_title, "field 'tvSYR'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CJSYDetailActivity target = this.target;
        // A second unbind hits this check because the first one nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields are touched, so any later unbind fails at the
        // check above.
        this.target = null;

        // Every field assigned in the constructor is nulled here, and the activity no longer
        // references the views afterwards.
        target.customhead = null;

        target.tv_name = null;
        target.tv_sym = null;
        target.tv_money = null;
        target.tv_unit = null;
        target.tv_type = null;
        target.tv_paytype = null;
        target.tv_jyname = null;
        target.tv_remark = null;
        target.tv_creattime = null;
        target.tv_orderno = null;
        target.tv_jyno = null;
        target.tv_suretime = null;
        target.tv_future = null;
        target.tv_account = null;
        target.relative_orderno = null;
        target.rlWallectDFuture = null;
        target.rlWallectDAccount = null;
        target.rlWallectDSuretime = null;
        target.rl_orderDetail = null;
        target.orderDetail = null;
        target.tv_patType = null;
        target.tvSYR = null;
    }
}
