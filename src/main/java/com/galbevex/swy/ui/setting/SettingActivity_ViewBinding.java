/*
 * Binds SettingActivity in the ButterKnife style. The constructor looks up required views by id,
 * assigns seven fields of the activity, and attaches debounced click listeners that call eight of
 * its methods, keeping those views in clickViews. unbind undoes this, clearing the fields,
 * detaching the listeners and dropping the target, and a second unbind throws. setting_channel is
 * both the tv_channel field and the view that calls channel().
 */
package com.galbevex.swy.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds SettingActivity's fields and click handlers. unbind() releases them.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * Holds the eight clicked views so unbind can detach their listeners; slot order follows the
     * setup below.
     */
    private View[] clickViews = new View[8];

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as root, so the activity's layout must already be set when
        // this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.iv_userimg = Utils.findRequiredViewAsType(source, R.id.setting_userimg, "field 'iv_userimg'", RoundedImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.setting_username, "field 'tv_name'", TextView.class);
        target.tv_tel = Utils.findRequiredViewAsType(source, R.id.setting_usertel, "field 'tv_tel'", TextView.class);
        target.tv_versionNum = Utils.findRequiredViewAsType(source, R.id.setting_versionNum, "field 'tv_versionNum'", TextView.class);
        target.tv_cache = Utils.findRequiredViewAsType(source, R.id.setting_cache, "field 'tv_cache'", TextView.class);
        // The same view is also taken as clickViews[4] below, once as a text field and once as a
        // click target.
        target.tv_channel = Utils.findRequiredViewAsType(source, R.id.setting_channel, "field 'tv_channel'", TextView.class);
        clickViews[0] = Utils.findRequiredView(source, R.id.setting_user, "method 'account'");
        // Debounced so that rapid repeated taps do not call the target method several times in a
        // row.
        clickViews[0].setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.account();
            }
        });
        clickViews[1] = Utils.findRequiredView(source, R.id.setting_about, "method 'about'");
        clickViews[1].setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.about();
            }
        });
        clickViews[2] = Utils.findRequiredView(source, R.id.setting_accountsafe, "method 'accountSafe'");
        clickViews[2].setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.accountSafe();
            }
        });
        clickViews[3] = Utils.findRequiredView(source, R.id.setting_address, "method 'address'");
        clickViews[3].setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.address();
            }
        });
        // Second binding of setting_channel: the view set as tv_channel above also triggers
        // channel().
        clickViews[4] = Utils.findRequiredView(source, R.id.setting_channel, "method 'channel'");
        clickViews[4].setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.channel();
            }
        });
        clickViews[5] = Utils.findRequiredView(source, R.id.setting_clear, "method 'clearCache'");
        clickViews[5].setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearCache();
            }
        });
        clickViews[6] = Utils.findRequiredView(source, R.id.setting_exit, "method 'exit'");
        clickViews[6].setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exit();
            }
        });
        clickViews[7] = Utils.findRequiredView(source, R.id.setting_paypwd, "method 'setPay'");
        clickViews[7].setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setPay();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind finds target null and fails loudly rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding is marked used even if a later step throws.
        this.target = null;

        target.customhead = null;
        target.iv_userimg = null;
        target.tv_name = null;
        target.tv_tel = null;
        target.tv_versionNum = null;
        target.tv_cache = null;
        target.tv_channel = null;

        // All eight slots are filled by the constructor, so none is null here.
        for (int i = 0; i < clickViews.length; i++) {
            // Removing the listener stops the view from calling into the activity after the
            // references are dropped.
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
