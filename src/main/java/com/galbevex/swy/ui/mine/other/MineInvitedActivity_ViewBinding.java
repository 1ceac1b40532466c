/*
 * Binds MineInvitedActivity's view fields for Butter Knife. The constructor looks up seven views
 * by id in a source hierarchy and writes them straight into the activity's fields, and unbind
 * later clears them. The binding holds the activity in target until unbind, so each binding can be
 * unbound only once.
 */
package com.galbevex.swy.ui.mine.other;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineInvitedActivity_ViewBinding implements Unbinder {
    private MineInvitedActivity target;

    @UiThread
    public MineInvitedActivity_ViewBinding(MineInvitedActivity target) {
        // With only the activity given, lookups start from its window decor view, so the
        // activity's layout must already be attached when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineInvitedActivity_ViewBinding(MineInvitedActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted text names the field in that error.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRecyclerView'", RecyclerView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTotalAchievement = Utils.findRequiredViewAsType(source, R.id.tv_total_achievement, "field 'tvTotalAchievement'", TextView.class);
        target.tvMonthAchievement = Utils.findRequiredViewAsType(source, R.id.tv_month_achievement, "field 'tvMonthAchievement'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineInvitedActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.magicIndicator = null;
        target.refreshlayout = null;
        target.mRecyclerView = null;
        target.tvTime = null;
        target.tvTotalAchievement = null;
        target.tvMonthAchievement = null;
    }
}
