/*
 * Shows one team-earnings bill. initData reads a bill id from the launching Intent, and loadDetail
 * requests that bill and fills the header and the label/value text views from the returned bean.
 * The bean is kept in detailBean. The click handler reads it to open the order or recommendation
 * list screens, so those taps do nothing until a load has succeeded. The view fields must be bound
 * before initData runs, because it writes to them at once.
 */
package com.galbevex.swy.ui.partnercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.TeamEarningsDetailBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DecimalUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.HashMap;
import java.util.Map;

public class TeamEarningsDetailActivity extends BaseActivity {
    @BindView(R.id.customhead)
    CustomHeadLayout customHeadLayout;
    @BindView(R.id.activity_team_earnings_detail_title_time)
    TextView tvTitleTime;
    @BindView(R.id.activity_team_earnings_detail_title_money)
    TextView tvTitleMoney;
    @BindView(R.id.activity_team_earnings_detail_calc_tv)
    TextView tvCalcTv;
    @BindView(R.id.activity_team_earnings_detail_stat_tv)
    TextView tvStatTv;
    @BindView(R.id.activity_team_earnings_detail_stat_time)
    TextView tvStatTime;
    @BindView(R.id.activity_team_earnings_detail_calc_time)
    TextView tvCalcTime;
    @BindView(R.id.activity_team_earnings_detail_sell_time)
    TextView tvSellTime;
    @BindView(R.id.activity_team_earnings_detail_performance_t)
    TextView tvPerformanceT;
    @BindView(R.id.activity_team_earnings_detail_performance_m)
    TextView tvPerformanceM;
    @BindView(R.id.activity_team_earnings_detail_recommend_t)
    TextView tvRecommendT;
    @BindView(R.id.activity_team_earnings_detail_recommend_m)
    TextView tvRecommendM;
    @BindView(R.id.activity_team_earnings_detail_earnings_all_t)
    TextView tvEarningAllT;
    @BindView(R.id.activity_team_earnings_detail_earnings_recommend_t)
    TextView tvEarningRecommendT;
    @BindView(R.id.activity_team_earnings_detail_earnings_final_t)
    TextView tvEarningFinalT;
    @BindView(R.id.activity_team_earnings_detail_earnings_ratio)
    TextView tvRatio;
    @BindView(R.id.activity_team_earnings_detail_earnings_all)
    TextView tvEarningAll;
    @BindView(R.id.activity_team_earnings_detail_earnings_recommend)
    TextView tvEarningRecommend;
    @BindView(R.id.activity_team_earnings_detail_earnings_final)
    TextView tvEarningFinal;
    @BindView(R.id.activity_team_earnings_detail_no)
    TextView tvOrderNo;
    @BindView(R.id.activity_team_earnings_detail_deal_no)
    TextView tvDealNo;
    @BindView(R.id.activity_team_earnings_detail_create_time)
    TextView tvCreateTime;

    /**
     * Bill id from the "billId" Intent extra. It is -1 when the extra is absent, and that value is
     * still sent in the request.
     */
    private int billId;
    /**
     * Last successfully loaded bill. It stays null until the first onSuccess with non-null data
     * and is never cleared afterwards.
     */
    private TeamEarningsDetailBean detailBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_earnings_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        // The title text means "bill details", and the header's left button just closes this
        // screen.
        customHeadLayout.setText("账单详情");
        customHeadLayout.setLeftClickListener(v -> finish());
        billId = getIntent().getIntExtra("billId", -1);
        loadDetail();
    }

    private void loadDetail() {
        // The request body is a single-key map, so an Intent extra of 42 sends {"billId": 42}.
        Map<String, Integer> map = new HashMap<>();
        map.put("billId", billId);
        // The call runs through the RxSchedulers transformer, and BaseObserver gets null as its
        // first argument and this activity as its second.
        RetrofitManager.getInstance().createService().getProfitBillInfoDetail(map).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<TeamEarningsDetailBean>>(null,this) {
            @Override
            protected void onSuccess(BaseBean<TeamEarningsDetailBean> t) {
                // A response without data leaves every view unchanged and keeps detailBean as it
                // was.
                if(t.data!=null){
                    detailBean = t.data;
                    // Bill type 1 gets the "team earnings" suffix and any other type the plain
                    // "earnings" suffix. The header reads the bill cycle text followed by that
                    // suffix.
                    final String teamTitle = detailBean.getBillType() == 1?"团队收益":"收益";
                    tvTitleTime.setText(detailBean.getBillCycle() + teamTitle);
                    // Every money field here and below goes through String.valueOf and then
                    // DecimalUtils.formatTwoDecimals.
                    tvTitleMoney.setText(DecimalUtils.formatTwoDecimals(String.valueOf(detailBean.getPaymentAmount())));

                    // Indexed by billCycleMode: 1 gives the month character, 2 the week character
                    // and 0 an empty string, while any other mode makes each strings[...] lookup
                    // throw ArrayIndexOutOfBoundsException inside onSuccess. With mode 1, tvCalcTv
                    // reads "统计周期(按月)" (statistics period, by month) and tvStatTv reads "本月团队总业绩"
                    // (this month's total team performance).
                    String[] strings = {"", "月", "周"};
                    tvCalcTv.setText("统计周期(按" + strings[detailBean.getBillCycleMode()] + ")");
                    tvStatTv.setText("本" + strings[detailBean.getBillCycleMode()] + "团队总业绩");
                    // The period is shown as the start, the character for "to", then the end, with
                    // neither value formatted.
                    tvCalcTime.setText(detailBean.getBillCycleStart() + "至" + detailBean.getBillCycleEnd());
                    tvStatTime.setText(DecimalUtils.formatTwoDecimals(String.valueOf(detailBean.getTotalAchievement())));
                    // tvSellTime shows the cumulative total achievement amount, not a time.
                    tvSellTime.setText(DecimalUtils.formatTwoDecimals(String.valueOf(detailBean.getCumulativeTotalAchievement())));
                    tvPerformanceT.setText("本" + strings[detailBean.getBillCycleMode()] + "个人业绩");
                    tvPerformanceM.setText(DecimalUtils.formatTwoDecimals(String.valueOf(detailBean.getPersonalAchievement())));
                    tvRecommendT.setText("本" + strings[detailBean.getBillCycleMode()] + "推荐业绩");
                    // The "recommend performance" value comes from teamAchievement, not from a
                    // recommend-specific field.
                    tvRecommendM.setText(DecimalUtils.formatTwoDecimals(String.valueOf(detailBean.getTeamAchievement())));
                    // The ratio is converted to Double, passed through CommonUtils.trimZeros and
                    // followed by a percent sign.
                    tvRatio.setText(CommonUtils.trimZeros(Double.valueOf(detailBean.getRatio())) + "%");
                    tvEarningAllT.setText("本" + strings[detailBean.getBillCycleMode()] + "总收益");
                    tvEarningAll.setText(DecimalUtils.formatTwoDecimals(String.valueOf(detailBean.getTotalIncomeAmount())));
                    tvEarningRecommendT.setText("本" + strings[detailBean.getBillCycleMode()] + "推荐收益");
                    tvEarningRecommend.setText(DecimalUtils.formatTwoDecimals(String.valueOf(detailBean.getTeamIncomeAmount())));
                    tvEarningFinalT.setText("本" + strings[detailBean.getBillCycleMode()] + "应结收益");
                    // The final payable earnings come from incomeAmount, while the header amount
                    // uses paymentAmount.
                    tvEarningFinal.setText(DecimalUtils.formatTwoDecimals(String.valueOf(detailBean.getIncomeAmount())));
                    // The bill number, payment number and settlement date are shown exactly as
                    // returned.
                    tvOrderNo.setText(detailBean.getBillNo());
                    tvDealNo.setText(detailBean.getPayNo());
                    tvCreateTime.setText(detailBean.getSettlementDate());
                }
            }

            @Override
            protected void onFailure(ThdException e) {

            }
        });
    }

    /**
     * Handles taps on the personal-performance and recommend-performance amounts. The binding
     * class wires both views to this one method.
     */
    @OnClick({R.id.activity_team_earnings_detail_performance_m, R.id.activity_team_earnings_detail_recommend_m})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.activity_team_earnings_detail_performance_m:
                // Both branches do nothing while detailBean is null, that is, before a successful
                // load.
                if (detailBean != null) {
                    Intent intent = new Intent(this, TeamEquityOrderActivity.class);
                    intent.putExtra("billCycleMode", detailBean.getBillCycleMode());
                    intent.putExtra("billCycleStart", detailBean.getBillCycleStart());
                    intent.putExtra("billCycleEnd", detailBean.getBillCycleEnd());
                    intent.putExtra("billNo", detailBean.getBillNo());
                    // The payment number travels under the key "orderNo" and the user name under
                    // "userNames", so the receiving screen must read those exact keys.
                    intent.putExtra("orderNo",detailBean.getPayNo());
                    intent.putExtra("userNames",detailBean.getUserName());
                    startActivity(intent);
                }
                break;
            case R.id.activity_team_earnings_detail_recommend_m:
                if (detailBean != null) {
                    // The recommend list gets the same cycle mode and range, plus the user id
                    // converted to a String instead of the bill and payment numbers.
                    Intent intent = new Intent(this, TeamRecommendListActivity.class);
                    intent.putExtra("billCycleMode", detailBean.getBillCycleMode());
                    intent.putExtra("billCycleStart", detailBean.getBillCycleStart());
                    intent.putExtra("billCycleEnd", detailBean.getBillCycleEnd());
                    intent.putExtra("userId",String.valueOf(detailBean.getUserId()));
                    startActivity(intent);
                }
                break;
        }
    }
}
