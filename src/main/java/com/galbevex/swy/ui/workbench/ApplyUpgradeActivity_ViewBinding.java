/*
 * Binds ApplyUpgradeActivity to its layout for ButterKnife. The constructor finds each required
 * view under the source view and assigns it to the activity's fields. It also attaches debounced
 * click listeners to the add-image, level and submit views, and all three call onViewClicked.
 * unbind undoes this once by nulling the fields and detaching the listeners; a second call throws.
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class ApplyUpgradeActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private ApplyUpgradeActivity target;

    /**
     * These view references are held here so unbind can still detach the listeners after the
     * activity's own fields are nulled.
     */
    private View iv_addPz;//添加图片
    private View activity_apply_upgrade_level;//等级
    private View ordersure_commit;//提交

    @UiThread
    public ApplyUpgradeActivity_ViewBinding(ApplyUpgradeActivity activity) {
        // Uses the window's decor view as the root, so lookups cover the whole activity layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ApplyUpgradeActivity_ViewBinding(final ApplyUpgradeActivity target, View source) {
        this.target = target;

        target.customhead = (CustomHeadLayout) Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.recyclerview_pz = Utils.findRequiredViewAsType(source, R.id.recyclerview_pz, "field 'recyclerview_pz'", RecyclerView.class);
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        iv_addPz = Utils.findRequiredView(source, R.id.iv_addPz, "field 'iv_addPz' and method 'onViewClicked'");
        target.iv_addPz = Utils.castView(iv_addPz, R.id.iv_addPz, "field 'iv_addPz'", ImageView.class);
        // The debouncing listener drops a click that follows another too closely, so a quick
        // double tap does not open the picker or submit twice.
        iv_addPz.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tv_pz_hintText = Utils.findRequiredViewAsType(source, R.id.tv_pz_hintText, "field 'tv_pz_hintText'", TextView.class);

        activity_apply_upgrade_level = Utils.findRequiredView(source, R.id.activity_apply_upgrade_level, "field 'tvLevel' and method 'onViewClicked'");
        target.tvLevel = Utils.castView(activity_apply_upgrade_level, R.id.activity_apply_upgrade_level, "field 'tvLevel'", TextView.class);
        activity_apply_upgrade_level.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.etMoney = Utils.findRequiredViewAsType(source, R.id.activity_apply_upgrade_money, "field 'etMoney'", EditText.class);
        target.etUpper = Utils.findRequiredViewAsType(source, R.id.activity_apply_upgrade_upper, "field 'etUpper'", EditText.class);

        // The submit button has no field in the activity; it is looked up only to attach the click
        // listener.
        ordersure_commit = Utils.findRequiredView(source, R.id.ordersure_commit, "method 'onViewClicked'");
        ordersure_commit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyUpgradeActivity target = this.target;
        // Guards against clearing twice: after the first unbind the target is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.recyclerview_pz = null;
        target.iv_addPz = null;
        target.tv_pz_hintText = null;
        target.tvLevel = null;
        target.etMoney = null;
        target.etUpper = null;

        iv_addPz.setOnClickListener(null);
        iv_addPz = null;

        activity_apply_upgrade_level.setOnClickListener(null);
        activity_apply_upgrade_level = null;

        ordersure_commit.setOnClickListener(null);
        ordersure_commit = null;
    }
}
