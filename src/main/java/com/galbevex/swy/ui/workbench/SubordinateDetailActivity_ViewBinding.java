/*
 * Connects SubordinateDetailActivity's fifteen view fields to views found by id. Clicks on five of
 * them (gender, birthday, WeChat number, WeChat image and save) are routed to target.click. Those
 * five views are also kept here so unbind can remove their listeners. The one-argument constructor
 * searches the activity's window decor view.
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.CustomTextView;

public class SubordinateDetailActivity_ViewBinding implements Unbinder {
    private SubordinateDetailActivity target;

    /**
     * These fields exist only so unbind can reach the clickable views after the activity's own
     * fields have been set to null.
     */
    private View sexView;
    private View birthView;
    private View wxView;
    private View wxImgView;
    private View saveView;

    @UiThread
    public SubordinateDetailActivity_ViewBinding(SubordinateDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubordinateDetailActivity_ViewBinding(final SubordinateDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is looked up once, cast into the activity's field,
        // kept, and then given its listener.
        View view;
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_userImg, "field 'ivUser'", RoundedImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.activity_subordinate_detail_phone, "field 'tvPhone'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.activity_subordinate_detail_dl_name, "field 'tvName'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.activity_subordinate_detail_dl_level, "field 'tvLevel'", TextView.class);
        target.tvUpper = Utils.findRequiredViewAsType(source, R.id.activity_subordinate_detail_upper, "field 'tvUpper'", TextView.class);
        target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.activity_subordinate_detail_recommend, "field 'tvRecommend'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.activity_subordinate_detail_money, "field 'tvMoney'", CustomTextView.class);
        // The description names both the field and the click method, so a missing id fails with a
        // message pointing at either binding.
        view = Utils.findRequiredView(source, R.id.activity_subordinate_detail_sex, "field 'tvSex' and method 'click'");
        target.tvSex = Utils.castView(view, R.id.activity_subordinate_detail_sex, "field 'tvSex'", CustomTextView.class);
        sexView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. This
        // adds to the ClickThrottle checks inside click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_subordinate_detail_birth, "field 'tvBirth' and method 'click'");
        target.tvBirth = Utils.castView(view, R.id.activity_subordinate_detail_birth, "field 'tvBirth'", CustomTextView.class);
        birthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_subordinate_detail_wx, "field 'tvWX' and method 'click'");
        target.tvWX = Utils.castView(view, R.id.activity_subordinate_detail_wx, "field 'tvWX'", CustomTextView.class);
        wxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_subordinate_detail_wx_img, "field 'ivWX' and method 'click'");
        target.ivWX = Utils.castView(view, R.id.activity_subordinate_detail_wx_img, "field 'ivWX'", ImageView.class);
        wxImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // tvUpgrade is bound without a click listener, so tapping it never reaches click.
        target.tvUpgrade = Utils.findRequiredViewAsType(source, R.id.tv_upgrade, "field 'tvUpgrade'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'click'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * A second call throws, because target is cleared first. The activity's view fields are set to
     * null before the listeners are removed.
     */
    @Override
    @CallSuper
    public void unbind() {
        SubordinateDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.ivUser = null;
        target.tvUserName = null;
        target.tvPhone = null;
        target.tvName = null;
        target.tvLevel = null;
        target.tvUpper = null;
        target.tvRecommend = null;
        target.tvMoney = null;
        target.tvSex = null;
        target.tvBirth = null;
        target.tvWX = null;
        target.ivWX = null;
        target.tvUpgrade = null;
        target.tvSave = null;

        // Removing each listener drops the reference that its anonymous class holds to the
        // activity. Clearing the kept view fields also lets the views be collected.
        sexView.setOnClickListener(null);
        sexView = null;
        birthView.setOnClickListener(null);
        birthView = null;
        wxView.setOnClickListener(null);
        wxView = null;
        wxImgView.setOnClickListener(null);
        wxImgView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
