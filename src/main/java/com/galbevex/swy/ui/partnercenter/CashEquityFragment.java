/*
 * Shows cash equity statistics for a date range held in startDate and endDate: a pie chart of each
 * equity's share of total profit, a two-column grid list and a main list. The today, week and
 * month tabs or a year-month picker choose the range. Each choice rewrites both strings and calls
 * onLazyLoad, which asks the presenter for data with start-of-day and end-of-day times appended.
 * Pull-to-refresh and onRetry reload the same range. The presenter answers through
 * showEquityStatistics, which stores the result, redraws the chart and fills both adapters, or
 * through onError. selectTimeTab relies on timeTabs, which onBundleReady fills.
 */
package com.galbevex.swy.ui.partnercenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.mvp.bean.EquityDataEntity;
import com.galbevex.swy.mvp.bean.EquityEntity;
import com.galbevex.swy.ui.partnercenter.adapter.CashEquityAdapter;
import com.galbevex.swy.ui.partnercenter.adapter.CashPieChartEquityAdapter;
import com.galbevex.swy.ui.partnercenter.equity.EquityStatisticsContract;
import com.galbevex.swy.ui.partnercenter.equity2.EquityProfitPresenter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.DateUtils2;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.loadsir.CashEquityErrorCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.wheelview.WheelView;
import com.galbevex.swy.wheel.wheelview.picker.builder.TimePickerBuilder;
import com.galbevex.swy.wheel.wheelview.picker.listener.CustomLayoutListener;
import com.galbevex.swy.wheel.wheelview.picker.listener.OnTimeSelectListener;
import com.galbevex.swy.wheel.wheelview.picker.view.TimePickerView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @ Description:现金权益统计
 */

public class CashEquityFragment extends BaseMvpFragment<EquityStatisticsContract.EquityStatisticsView, EquityProfitPresenter> implements
        EquityStatisticsContract.EquityStatisticsView {

    @BindView(R.id.rl)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_pie)
    RecyclerView mPieRecyclerView;
    @BindView(R.id.chart)
    PieChart pieChart;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Year-month picker built once in initTimePicker; tapping the date label opens it.
     */
    private TimePickerView pickerView;
    /**
     * Last successful response; the item click handler reads its full profit list.
     */
    private EquityDataEntity equityData;
    private CashEquityAdapter equityAdapter = new CashEquityAdapter(null);
    private CashPieChartEquityAdapter pieAdapter = new CashPieChartEquityAdapter(null);
    /**
     * Holds the today, week and month tabs once onBundleReady fills it; selectTimeTab loops over
     * all three entries, so they must be set before it runs.
     */
    private View[] timeTabs = new View[3];
    /**
     * Range strings are built by plain concatenation. They start as the first of the current month
     * through today, which matches the month tab that onBundleReady selects. The time of day is
     * appended only when a request is made.
     */
    private String startDate = DateUtils2.getYear() + "-" + DateUtils2.getMonth() + "-1";
    private String endDate = DateUtils2.getYear() + "-" + DateUtils2.getMonth() + "-" + DateUtils2.getDayOfMonth();
    /**
     * Set only by a successful load and cleared by a failed one; openDetailIfLoaded checks it.
     */
    private boolean dataLoaded;

    /**
     * Null-checked because the binding's unbind sets refreshlayout to null, and a response can
     * still arrive after that.
     */
    private void finishRefresh() {
        if (refreshlayout != null) {
            refreshlayout.finishRefresh();
        }
    }

    private void initTimePicker() {
        Calendar startCalendar = Calendar.getInstance();
        String createTime = UserManager.getCreateTime();
        String[] array = createTime.split("-");

        // Day 0 makes Calendar roll back to the last day of the month before the given month
        // index. Calendar months count from 0, so set(2020, 3, 0) lands on March 31, 2020, which
        // is the last day of the month named in the creation date. createTime is expected to hold
        // at least a year and a month separated by '-'.
        startCalendar.set(Integer.parseInt(array[0]), Integer.parseInt(array[1]), 0);
        Calendar endCalendar = Calendar.getInstance();
        // The same day-0 rule sets the end of the range, which setDate below also uses as the
        // preselected value.
        endCalendar.set(DateUtils2.getYear(), DateUtils2.getMonth(), 0);
        //时间选择器
        pickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // formatMonth pads the month: March 2021 gives "2021-03", so the range starts at
                // "2021-03-1", and parseInt below reads "03" as 3.
                String time = formatMonth(date);
                tvSelectTime.setText(time);
                tvSelectTime.setTextColor(Color.parseColor("#C9934B"));
                startDate = time + "-1";
                String s = time;
                String[] data = s.split("-");
                // If the picked month is the current one, the range stops at today; otherwise it
                // runs to that month's last day from getDaysInMonth.
                if (Integer.parseInt(data[0]) == DateUtils2.getYear() && (Integer.parseInt(data[1]) == DateUtils2.getMonth())) {
                    endDate = DateUtils2.getYear() + "-" + DateUtils2.getMonth() + "-" + DateUtils2.getDayOfMonth();
                } else {
                    endDate = time+"-"+DateUtils2.getDaysInMonth(Integer.parseInt(data[0]),Integer.parseInt(data[1]));
                }
                // The pie list's id matches none of the tabs, so this re-enables all three,
                // showing that no quick range is active.
                selectTimeTab(mPieRecyclerView);
                onLazyLoad();
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomLayoutListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm sends the wheel value out through returnData before closing;
                        // cancel only closes, so the range stays as it was.
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setRangeDate(startCalendar, endCalendar)
                .setItemVisibleCount(20)
                .setOutSideCancelable(false)
                .setDate(endCalendar)
                .setDividerType(WheelView.DividerType.WRAP)
                .setLineSpacingMultiplier(2.5f)
                .setCenterLabel(true)
                .build();
    }

    /**
     * Shows the loading page, then requests the current range the same way onLazyLoad does.
     */
    @Override
    protected void onRetry() {
        showLoading();
        presenter.loadEquityData(context, startDate + " 00:00:00", endDate + " 23:59:59");

    }

    /**
     * Opens the detail screen through the login-gated helper, but only while the last load
     * succeeded; before any load, or after an error, it does nothing.
     */
    public void openDetailIfLoaded(){
        if (dataLoaded) {
            CommonUtils.startActivityIfLogin(context, CashEquityDetailActivity.class);
        }
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Each quick tab marks itself selected, rewrites both ends of the range, greys the picker
        // label and resets it to the current year-month, then reloads. Today uses today for both
        // ends, so the request spans 00:00:00 to 23:59:59 of one day.
        tvToday.setOnClickListener(v -> {
            selectTimeTab(v);
            startDate = DateUtils2.getYear() + "-" + DateUtils2.getMonth() + "-" + DateUtils2.getDayOfMonth();
            endDate = DateUtils2.getYear() + "-" + DateUtils2.getMonth() + "-" + DateUtils2.getDayOfMonth();
            tvSelectTime.setTextColor(Color.parseColor("#333333"));
            tvSelectTime.setText(DateUtils2.getYear() + "-" + DateUtils2.getMonth());
            onLazyLoad();
        });
        tvWeek.setOnClickListener(v -> {
            selectTimeTab(v);
            // The week starts at the millis DateUtils2 gives, formatted as yyyy-MM-dd, and ends
            // today.
            startDate = DateUtils.formatMillisWithPattern(DateUtils2.getWeekStartMillis(), "yyyy-MM-dd");
            endDate = DateUtils2.getYear() + "-" + DateUtils2.getMonth() + "-" + DateUtils2.getDayOfMonth();
            tvSelectTime.setTextColor(Color.parseColor("#333333"));
            tvSelectTime.setText(DateUtils2.getYear() + "-" + DateUtils2.getMonth());
            onLazyLoad();
        });
        tvMonth.setOnClickListener(v -> {
            selectTimeTab(v);
            startDate = DateUtils2.getYear() + "-" + DateUtils2.getMonth() + "-1";
            endDate = DateUtils2.getYear() + "-" + DateUtils2.getMonth() + "-" + DateUtils2.getDayOfMonth();
            tvSelectTime.setTextColor(Color.parseColor("#333333"));
            tvSelectTime.setText(DateUtils2.getYear() + "-" + DateUtils2.getMonth());
            onLazyLoad();
        });
        tvSelectTime.setOnClickListener(v -> {
            pickerView.show();
        });
        equityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // On the more link, the team earnings row opens its own list with no login check
                // and no equity id.
                if (view.getId() == R.id.tv_more) {
                    if ("团队收益".equals(equityAdapter.getData().get(position).getProfitName())) {
                        context.startActivity(new Intent(context, TeamEarningsListActivity.class));
                        return;
                    }
                    // Other rows need a non-empty profit list from the last load before the
                    // login-gated detail screen opens with the row's equity id.
                    if (ValidateUtils.isEmptyValue(equityData.getProfitList())) {
                        return;
                    }
                    Intent intent = new Intent(context, CashEquityDetailActivity.class);
                    intent.putExtra("equityId", equityAdapter.getData().get(position).getEquityId());
                    CommonUtils.startIntentIfLogin(context, intent);
                } else if (view.getId() == R.id.iv) {
                    if (ValidateUtils.isEmptyValue(adapter.getData())) {
                        return;
                    }
                    Intent intent = new Intent(context, PartnerEquityDetailActivity.class);
                    intent.putExtra("equityId", ((EquityEntity) adapter.getData().get(position)).getEquityId());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Marks a tab as selected by disabling the tab whose id matches v and enabling the rest. A
     * view that matches no tab enables all three, and a null view leaves them unchanged.
     */
    private void selectTimeTab(View v) {
        if (v == null) {
            return;
        }
        for (View timeTab : timeTabs) {
            if (timeTab.getId() == v.getId()) {
                timeTab.setEnabled(false);
            } else {
                timeTab.setEnabled(true);
            }
        }
    }

    @Override
    protected void onLazyLoad() {
        // Appending 00:00:00 and 23:59:59 includes both end days in full.
        presenter.loadEquityData(context, startDate + " 00:00:00", endDate + " 23:59:59");
    }

    @Override
    protected void onBundleReady(Bundle bundle) {
        super.onBundleReady(bundle);
        refreshlayout.setEnableLoadMore(false);
        // Load more is turned off; pulling down reloads the current range.
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onLazyLoad();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(equityAdapter);
        // The pie list is a two-column grid fed with the full profit list.
        mPieRecyclerView.setLayoutManager(new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false));
        mPieRecyclerView.setAdapter(pieAdapter);

        timeTabs[0] = tvToday;
        timeTabs[1] = tvWeek;
        timeTabs[2] = tvMonth;

        // With percent values on, each slice shows its share of the sum of all entries, so the
        // 360-based values from updatePieChart still read as percentages.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setTransparentCircleColor(Color.WHITE);
        // The hole radius is a percent of the chart radius, and the hole carries the profit total
        // set as center text.
        pieChart.setHoleRadius(75);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);
        // disable rotation of the chart by touch
        pieChart.setRotationEnabled(false);
        // Drag rotation and tap highlighting are both off, so touches do not change the chart.
        pieChart.setHighlightPerTapEnabled(false);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        Legend legend = pieChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);

        legend.setDrawInside(false);
        // The legend is disabled, so the dataset label is never drawn.
        legend.setEnabled(false);
        // The picker is built after the views are bound, and the month tab is selected to match
        // the default range.
        initTimePicker();
        tvSelectTime.setText(DateUtils2.getYear() + "-" + DateUtils2.getMonth());
        selectTimeTab(tvMonth);
        // Only the loading page is shown here; this method makes no request.
        showLoading();
    }


    @Override
    protected void initData2() {
    }

    @Override
    protected EquityProfitPresenter createPresenter() {
        return new EquityProfitPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cash_equity;
    }

    /**
     * Rounds half up to two places and puts the number above the total-earnings label, so
     * "1234.567" becomes "1234.57". The number is darker and 1.2 times larger, and the label's
     * span starts after the newline. A non-numeric profit makes BigDecimal throw, so the caller
     * passes "0" for an empty value.
     */
    private SpannableString buildProfitText(String profit) {
        String text = String.format("%.2f", new BigDecimal(profit).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());

        SpannableString s = new SpannableString(text + "\n收益总额");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.2f);

        s.setSpan(colorSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(sizeSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        s.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), text.length() + 1, s.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * Each slice value is the entry's profit scaled to 360 against the total: 25 of 100 gives 90,
     * which the chart shows as 25%. Entries with zero profit are skipped, and so are all entries
     * when the total is zero. totalProfit must parse as a number whenever the list is non-empty.
     * Colors are added in step with entries, so index i of both lists refers to the same slice.
     */
    private void updatePieChart(EquityDataEntity statistics) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        List<EquityEntity> list = statistics.getProfitList();
        String totalProfit = statistics.getTotalProfit();

        List<Integer> colors = new ArrayList<Integer>();
        int m = ValidateUtils.isEmptyValue(list) ? 0 : list.size();
        if (m != 0) {
            for (int i = 0; i < m; i++) {
                double entryProfit = list.get(i).getTotalProfit().doubleValue();
                if (entryProfit == 0 || Double.parseDouble(totalProfit) == 0) {
                    continue;
                }
                double val = entryProfit * 360 / Double.parseDouble(totalProfit);

                entries.add(new PieEntry((float) val));
                colors.add(Color.parseColor(list.get(i).getColor()));
            }
        }

        // When no slice is left, a single grey full circle is drawn so the chart always has data.
        if (colors.size() == 0) {
            entries.add(new PieEntry(360));
            colors.add(Color.parseColor("#eeeeee"));
        }

        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        dataSet.setDrawIcons(false);
        dataSet.setIconsOffset(new MPPointF(0f, 40));
        dataSet.setSelectionShift(5f);
        dataSet.setHighlightEnabled(false);
        // add a lot of colors

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(pieChart));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues((Highlight[]) null);

        // The center text falls back to "0" when the total is empty.
        pieChart.setCenterText(buildProfitText(ValidateUtils.isEmptyValue(totalProfit) ? "0" : totalProfit));

        pieChart.invalidate();
    }

    /**
     * Gives a zero-padded year-month, such as "2021-03".
     */
    private String formatMonth(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM");
        return f.format(date);
    }

    @Override
    public void showEquityStatistics(EquityDataEntity data) {
        // Marks the data as loaded and switches to the content page before filling the views. The
        // chart and grid get the full profit list, while the main list gets only the visible
        // subset.
        dataLoaded = true;
        showSuccessPage();
        finishRefresh();
        equityData = data;
        updatePieChart(equityData);
        pieAdapter.setNewData(equityData.getProfitList());
        equityAdapter.setNewData(equityData.getVisibleProfitList());
        // Only a non-null empty list swaps in the empty-equity page; a null list leaves the
        // success page in place.
        if (equityData.getProfitList()!=null&&equityData.getProfitList().isEmpty()){
            showCallback(CashEquityErrorCallback.class);
        }
    }

    @Override
    protected void setLoadSirOptions(Object... params) {
        // Ignores params and always passes true and the refresh layout's id to the base class.
        super.setLoadSirOptions(true,R.id.refreshlayout);
    }

    @Override
    public void onError(ThdException e) {
        // Stops the refresh spinner and shows the error page.
        finishRefresh();
        showError();
        // Blocks openDetailIfLoaded until a later load succeeds.
        dataLoaded=false;
    }

    @Override
    public void showError(ThdException e, int errCode) {

    }

    @Override
    public <T> void showResult(T data, int code) {

    }
}
