/*
 * Connects TeamEarningsDetailActivity's annotated fields and its click method to the views of its
 * layout using ButterKnife helpers. The constructor looks up each view by id, checks its type and
 * assigns it to the activity. The personal- and recommend-performance views also get debouncing
 * listeners that forward to target.click. unbind reverses this by nulling each field and detaching
 * the two listeners, and it may only be called once per binding.
 */
package com.galbevex.swy.ui.partnercenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class TeamEarningsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private TeamEarningsDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view, and likewise for
   * recommendMView below.
   */
  private View performanceMView;

  private View recommendMView;

  @UiThread
  public TeamEarningsDetailActivity_ViewBinding(TeamEarningsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamEarningsDetailActivity_ViewBinding(final TeamEarningsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type. A layout change therefore fails here rather than as a
    // later null pointer in initData.
    target.customHeadLayout = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customHeadLayout'", CustomHeadLayout.class);
    target.tvTitleTime = Utils.findRequiredViewAsType(source, R.id.activity_team_earnings_detail_title_time, "field 'tvTitleTime'", TextView.class);
    target.tvTitleMoney = Utils.findRequiredViewAsType(source, R.id.activity_team_earnings_detail_title_money, "field 'tvTitleMoney'", TextView.class);
    target.tvCalcTv = Utils.findRequiredViewAsType(source, R.id.activity_team_earnings_detail_calc_tv, "field 'tvCalcTv'", TextView.class);
    target.tvStatTv = Utils.findRequiredViewAsType(source, R.id.activity_team_earnings_detail_stat_tv, "field 'tvStatTv'", TextView.class);
    target.tvStatTime = Utils.findRequiredViewAsType(source, R.id.activity_team_earnings_detail_stat_time, "field 'tvStatTime'", TextView.class);
    target.tvCalcTime = Utils.findRequiredViewAsType(source, R.id.activity_team_earnings_detail_calc_time, "field 'tvCalcTime'", TextView.class);
    target.tvSellTime = Utils.findRequiredViewAsType(source, R.id.activity_team_earnings_detail_sell_time, "field 'tvSellTime'", TextView.class);
    target.tvPerformanceT = Utils.findRequiredViewAsType(source, R.id.activity_team_earnings_detail_performance_t, "field 'tvPerformanceT'", TextView.class);
    // Clickable views are fetched untyped first so that one View reference can be cast into the
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.activity_team_earnings_detail_performance_m, "field 'tvPerformanceM' and method 'click'");
    target.tvPerformanceM = Utils.castView(view, R.id.activity_team_earnings_detail_performance_m, "field 'tvPerformanceM'", TextView.class);
    performanceMView = view;
    // DebouncingOnClickListener suppresses clicks that follow too quickly, so a fast double tap
    // starts the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvRecommendT = Utils.findRequiredViewAsType(source, R.id.activity_team_earnings_detail_recommend_t, "field 'tvRecommendT'", TextView.class);
    // The recommend-performance amount follows the same pattern. Both listeners call the single
    // click method, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.activity_team_earnings_detail_recommend_m, "field 'tvRecommendM' and method 'click'");
    target.tvRecommendM = Utils.castView(view, R.id.activity_team_earnings_detail_recommend_m, "field 'tvRecommendM'", TextView.class);
    recommendMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvEarningAllT = Utils.findRequiredViewAsType(source, R.id.activity_team_earnings_detail_earnings_all_t, "field 'tvEarningAllT'", TextView.class);
    target.tvEarningRecommendT = Utils.findRequiredViewAsType(source, R.id.activity_team_earnings_detail_earnings_recommend_t, "field 'tvEarningRecommendT'", TextView.class);
    target.tvEarningFinalT = Utils.findRequiredViewAsType(source, R.id.activity_team_earnings_detail_earnings_final_t, "field 'tvEarningFinalT'", TextView.class);
    target.tvRatio = Utils.findRequiredViewAsType(source, R.id.activity_team_earnings_detail_earnings_ratio, "field 'tvRatio'", TextView.class);
    target.tvEarningAll = Utils.findRequiredViewAsType(source, R.id.activity_team_earnings_detail_earnings_all, "field 'tvEarningAll'", TextView.class);
    target.tvEarningRecommend = Utils.findRequiredViewAsType(source, R.id.activity_team_earnings_detail_earnings_recommend, "field 'tvEarningRecommend'", TextView.class);
    target.tvEarningFinal = Utils.findRequiredViewAsType(source, R.id.activity_team_earnings_detail_earnings_final, "field 'tvEarningFinal'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.activity_team_earnings_detail_no, "field 'tvOrderNo'", TextView.class);
    target.tvDealNo = Utils.findRequiredViewAsType(source, R.id.activity_team_earnings_detail_deal_no, "field 'tvDealNo'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.activity_team_earnings_detail_create_time, "field 'tvCreateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local so the field can be cleared before the work starts, and a
    // repeated call then sees null and throws.
    TeamEarningsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customHeadLayout = null;
    target.tvTitleTime = null;
    target.tvTitleMoney = null;
    target.tvCalcTv = null;
    target.tvStatTv = null;
    target.tvStatTime = null;
    target.tvCalcTime = null;
    target.tvSellTime = null;
    target.tvPerformanceT = null;
    target.tvPerformanceM = null;
    target.tvRecommendT = null;
    target.tvRecommendM = null;
    target.tvEarningAllT = null;
    target.tvEarningRecommendT = null;
    target.tvEarningFinalT = null;
    target.tvRatio = null;
    target.tvEarningAll = null;
    target.tvEarningRecommend = null;
    target.tvEarningFinal = null;
    target.tvOrderNo = null;
    target.tvDealNo = null;
    target.tvCreateTime = null;

    // Detaching the listeners drops their captured references to the activity, and the view fields
    // are then nulled so they cannot be used again.
    performanceMView.setOnClickListener(null);
    performanceMView = null;
    recommendMView.setOnClickListener(null);
    recommendMView = null;
  }
}
