/*
 * Looks up the fragment's 24 bound views inside the given root view and stores them in its fields,
 * then sets every one of them back to null in unbind. Each field is bound with the class it is
 * declared with, and the binding keeps the fragment only between construction and unbind.
 */
package com.galbevex.swy.ui.partnercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.TeamPerformanceRankView;

public class TeamManagementFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; unbind reads it to detect a second call.
   */
  private TeamManagementFragment target;

  @UiThread
  public TeamManagementFragment_ViewBinding(TeamManagementFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // class. A missing view is therefore reported at bind time rather than showing up later as a
    // null field.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.tvTeamMore = Utils.findRequiredViewAsType(source, R.id.tv_team_more, "field 'tvTeamMore'", TextView.class);
    target.tvTeamRankMore = Utils.findRequiredViewAsType(source, R.id.tv_team_rank_more, "field 'tvTeamRankMore'", TextView.class);
    target.tvTodayMoney = Utils.findRequiredViewAsType(source, R.id.tv_today_money, "field 'tvTodayMoney'", TextView.class);
    target.tvTeamAllNum = Utils.findRequiredViewAsType(source, R.id.tv_team_all_num, "field 'tvTeamAllNum'", TextView.class);
    target.mTeamPerformanceRankViewOne = Utils.findRequiredViewAsType(source, R.id.view_rank_one, "field 'mTeamPerformanceRankViewOne'", TeamPerformanceRankView.class);
    target.mTeamPerformanceRankViewTwo = Utils.findRequiredViewAsType(source, R.id.view_rank_two, "field 'mTeamPerformanceRankViewTwo'", TeamPerformanceRankView.class);
    target.mTeamPerformanceRankViewThree = Utils.findRequiredViewAsType(source, R.id.view_rank_three, "field 'mTeamPerformanceRankViewThree'", TeamPerformanceRankView.class);
    // The fourth and fifth ranking slots are bound as LinearLayout rows, not as
    // TeamPerformanceRankView. updateRankViews relies on this difference to use GONE instead of
    // INVISIBLE for them.
    target.mTeamPerformanceRankViewFour = Utils.findRequiredViewAsType(source, R.id.view_rank_four, "field 'mTeamPerformanceRankViewFour'", LinearLayout.class);
    target.mTeamPerformanceRankViewFive = Utils.findRequiredViewAsType(source, R.id.view_rank_five, "field 'mTeamPerformanceRankViewFive'", LinearLayout.class);
    target.tvRankFour = Utils.findRequiredViewAsType(source, R.id.tv_rank_four, "field 'tvRankFour'", TextView.class);
    target.tvRankNameFour = Utils.findRequiredViewAsType(source, R.id.tv_rank_name_four, "field 'tvRankNameFour'", TextView.class);
    target.tvRankAmountFour = Utils.findRequiredViewAsType(source, R.id.tv_rank_amount_four, "field 'tvRankAmountFour'", TextView.class);
    target.tvRankFive = Utils.findRequiredViewAsType(source, R.id.tv_rank_five, "field 'tvRankFive'", TextView.class);
    target.tvRankNameFive = Utils.findRequiredViewAsType(source, R.id.tv_rank_name_five, "field 'tvRankNameFive'", TextView.class);
    target.tvRankAmountFive = Utils.findRequiredViewAsType(source, R.id.tv_rank_amount_five, "field 'tvRankAmountFive'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.llTeamRank = Utils.findRequiredViewAsType(source, R.id.ll_team_rank, "field 'llTeamRank'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
    // The field is a plain View, so findRequiredView is used with no type check or cast.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamManagementFragment target = this.target;
    // Throws on a second call. The target field is read into a local and cleared before the views
    // are reset, so a repeat call fails here instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every bound field is null, so fragment code that can run later must null-check,
    // as finishRefresh does for refreshlayout.
    target.customhead = null;
    target.tvTeamMore = null;
    target.tvTeamRankMore = null;
    target.tvTodayMoney = null;
    target.tvTeamAllNum = null;
    target.mTeamPerformanceRankViewOne = null;
    target.mTeamPerformanceRankViewTwo = null;
    target.mTeamPerformanceRankViewThree = null;
    target.mTeamPerformanceRankViewFour = null;
    target.mTeamPerformanceRankViewFive = null;
    target.tvRankFour = null;
    target.tvRankNameFour = null;
    target.tvRankAmountFour = null;
    target.tvRankFive = null;
    target.tvRankNameFive = null;
    target.tvRankAmountFive = null;
    target.ivPic = null;
    target.tvName = null;
    target.ivLevel = null;
    target.llTeamRank = null;
    target.llShare = null;
    target.tvLevelName = null;
    target.view = null;
    target.refreshlayout = null;
  }
}
