/*
 * Connects PartnerTeamActivity's seven bound fields to their views by resource id and clears them
 * on unbind. The one-argument constructor searches the activity's decor view, and the two-argument
 * one searches the given root. findRequiredViewAsType throws when an id is missing or the view has
 * another type, naming the field from the description string passed with it.
 */
package com.galbevex.swy.ui.partnercenter;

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

public class PartnerTeamActivity_ViewBinding implements Unbinder {
  private PartnerTeamActivity target;

  @UiThread
  public PartnerTeamActivity_ViewBinding(PartnerTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerTeamActivity_ViewBinding(PartnerTeamActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    // The RecyclerView with id rl goes into the field mRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTotalAchievement = Utils.findRequiredViewAsType(source, R.id.tv_total_achievement, "field 'tvTotalAchievement'", TextView.class);
    target.tvMonthAchievement = Utils.findRequiredViewAsType(source, R.id.tv_month_achievement, "field 'tvMonthAchievement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerTeamActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven fields go back to null, so the activity no longer holds its views after unbind.
    target.customhead = null;
    target.magicIndicator = null;
    target.refreshlayout = null;
    target.mRecyclerView = null;
    target.tvTime = null;
    target.tvTotalAchievement = null;
    target.tvMonthAchievement = null;
  }
}
