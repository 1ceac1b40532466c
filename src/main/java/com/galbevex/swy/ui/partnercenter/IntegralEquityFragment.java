/*
 * Shows integral-equity earnings for a chosen date range as a pie chart, a single-column list of
 * pie items and a list of equities. The today, week and month buttons and a year-month picker each
 * set startDate and endDate. Each then marks its button through selectTimeButton and calls
 * onLazyLoad, which asks the presenter for that range; pull-to-refresh and retry reuse the same
 * call. The presenter answers through showEquityData, which redraws the chart and fills both
 * adapters, or through onError, which shows the error page. hasData records whether the last load
 * succeeded and gates openDetailIfLoaded.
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
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.mvp.bean.EquityDataEntity;
import com.galbevex.swy.mvp.bean.EquityEntity;
import com.galbevex.swy.ui.partnercenter.adapter.IntegralEquityAdapter;
import com.galbevex.swy.ui.partnercenter.adapter.IntegralPieChartEquityAdapter;
import com.galbevex.swy.ui.partnercenter.equity.EquityDataContract;
import com.galbevex.swy.ui.partnercenter.equity2.EquityNonzeroPresenter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.DateUtils2;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.loadsir.IntegralEquityErrorCallback;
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
 * 积分权益收益：饼图与权益列表
 */

public class IntegralEquityFragment extends BaseMvpFragment<EquityDataContract.EquityDataView,
        EquityNonzeroPresenter>
        implements EquityDataContract.EquityDataView {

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
     * Built by initTimePicker during onBundleReady and shown by tapping tvSelectTime, so it must
     * exist before that tap.
     */
    private TimePickerView timePicker;
    /**
     * Both adapters start with null data and are refilled with setNewData on every successful
     * load.
     */
    private IntegralEquityAdapter equityAdapter = new IntegralEquityAdapter(null);
    private IntegralPieChartEquityAdapter pieChartAdapter = new IntegralPieChartEquityAdapter(null);
    /**
     * Holds tvToday, tvWeek and tvMonth in that order. It is filled in onBundleReady, and
     * selectTimeButton walks it, so its entries are null until then.
     */
    private View[] timeButtons = new View[3];
    /**
     * Set true by showEquityData and false by onError, so it reflects only the most recent
     * response.
     */
    private boolean hasData;
    //开始时间、结束时间
    private String startDate = DateUtils2.getYear() + "-" + DateUtils2.getMonth() + "-1";
    /**
     * With startDate this gives a default range from the first of the current month to today, the
     * same range the month button sets. Both are day-only strings; onLazyLoad appends the clock
     * times.
     */
    private String endDate = DateUtils2.getYear() + "-" + DateUtils2.getMonth() + "-" + DateUtils2.getDayOfMonth();

    @Override
    protected void onRetry() {
        // A retry reloads whatever range is currently stored in startDate and endDate.
        onLazyLoad();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cash_equity;
    }

    @Override
    protected void initData2() {
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        tvToday.setOnClickListener(view -> {
            selectTimeButton(view);
            // Today's range starts and ends on the same day; onLazyLoad widens it to the whole day
            // with 00:00:00 and 23:59:59.
            startDate = DateUtils2.getYear() + "-" + DateUtils2.getMonth() + "-" + DateUtils2.getDayOfMonth();
            endDate = DateUtils2.getYear() + "-" + DateUtils2.getMonth() + "-" + DateUtils2.getDayOfMonth();
            tvSelectTime.setTextColor(Color.parseColor("#333333"));
            tvSelectTime.setText(DateUtils2.getYear() + "-" + DateUtils2.getMonth());
            onLazyLoad();
        });

        tvWeek.setOnClickListener(view -> {
            selectTimeButton(view);
            // The week range starts at the millis from getWeekStartMillis, formatted as
            // yyyy-MM-dd, and ends today.
            startDate = DateUtils.formatMillisWithPattern(DateUtils2.getWeekStartMillis(), "yyyy-MM-dd");
            endDate = DateUtils2.getYear() + "-" + DateUtils2.getMonth() + "-" + DateUtils2.getDayOfMonth();
            tvSelectTime.setTextColor(Color.parseColor("#333333"));
            tvSelectTime.setText(DateUtils2.getYear() + "-" + DateUtils2.getMonth());
            onLazyLoad();
        });


        tvMonth.setOnClickListener(view -> {
            selectTimeButton(view);
            // The month range runs from day 1 of the current month to today.
            startDate = DateUtils2.getYear() + "-" + DateUtils2.getMonth() + "-" + 1;
            endDate = DateUtils2.getYear() + "-" + DateUtils2.getMonth() + "-" + DateUtils2.getDayOfMonth();
            tvSelectTime.setTextColor(Color.parseColor("#333333"));
            tvSelectTime.setText(DateUtils2.getYear() + "-" + DateUtils2.getMonth());
            onLazyLoad();
        });

        tvSelectTime.setOnClickListener(view -> timePicker.show());

        equityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // tv_more opens IntegralEquityDetailActivity through the login check, and iv opens
                // PartnerEquityDetailActivity directly. Both pass the equityId of the tapped item,
                // looked up by position in the adapter's data.
                if (view.getId() == R.id.tv_more) {
                    Intent intent = new Intent(context, IntegralEquityDetailActivity.class);
                    intent.putExtra("equityId", ((EquityEntity) adapter.getData().get(position)).getEquityId());
                    CommonUtils.startIntentIfLogin(context, intent);
                } else if (view.getId() == R.id.iv) {
                    Intent intent = new Intent(context, PartnerEquityDetailActivity.class);
                    intent.putExtra("equityId", ((EquityEntity) adapter.getData().get(position)).getEquityId());
                    context.startActivity(intent);
                }
            }
        });
    }

    public void openDetailIfLoaded() {
        // Does nothing until a load has succeeded; after an error it stays inert until the next
        // success.
        if (hasData) {
            CommonUtils.startActivityIfLogin(context, IntegralEquityDetailActivity.class);
        }
    }


    private void selectTimeButton(View view) {
        if (view == null) {
            return;
        }
        // Disables the button whose id matches the view and enables the rest, so the active range
        // can't be re-tapped. A view whose id matches none of them, such as mPieRecyclerView from
        // the picker, leaves all three enabled.
        for (View timeButton : timeButtons) {
            if (timeButton.getId() == view.getId()) {
                timeButton.setEnabled(false);
            } else {
                timeButton.setEnabled(true);
            }
        }
    }

    @Override
    protected void onLazyLoad() {
        showLoading();
        // The day strings become an inclusive full-day span, from the start date at 00:00:00 to
        // the end date at 23:59:59.
        presenter.loadEquityData(context, startDate + " 00:00:00", endDate + " 23:59:59");
    }

    @Override
    protected void onBundleReady(Bundle bundle) {
        super.onBundleReady(bundle);
        // Only pull-to-refresh is enabled, and it re-runs onLazyLoad for the stored range.
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onLazyLoad();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(equityAdapter);
        // A GridLayoutManager with a span count of 1 lays the pie items out in a single column.
        mPieRecyclerView.setLayoutManager(new GridLayoutManager(context, 1, RecyclerView.VERTICAL, false));
        mPieRecyclerView.setAdapter(pieChartAdapter);

        timeButtons[0] = tvToday;
        timeButtons[1] = tvWeek;
        timeButtons[2] = tvMonth;

        // The slice labels show each entry's share of the entry sum, so the scale used in
        // updatePieChart does not change the shown percentages.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setTransparentCircleColor(Color.WHITE);

        pieChart.setHoleRadius(75f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);

        pieChart.setRotationEnabled(false);
        // Rotation and tap highlighting are off, so the chart is display-only.
        pieChart.setHighlightPerTapEnabled(false);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        // The legend is configured but then disabled, so the chart draws none.
        l.setEnabled(false);

        initTimePicker();
        // Marks the month button as active to match the default month-to-date range in startDate
        // and endDate.
        selectTimeButton(tvMonth);
        tvSelectTime.setText(DateUtils2.getYear() + "-" + DateUtils2.getMonth());
        showLoading();
    }

    @Override
    protected EquityNonzeroPresenter createPresenter() {
        return new EquityNonzeroPresenter();
    }

    private void initTimePicker() {
        Calendar rangeStart = Calendar.getInstance();
        String[] openCardTime = UserManager.getCreateTime().split("-");
        // The account creation time must begin with a year and a month separated by '-', or
        // parsing throws. Day 0 is resolved by the lenient Calendar to the last day of the month
        // before the zero-based index passed, so passing month number N gives the last day of
        // month N counting from 1.
        rangeStart.set(Integer.parseInt(openCardTime[0]), Integer.parseInt(openCardTime[1]), 0);
        Calendar rangeEnd = Calendar.getInstance();
        // The same day-0 rule makes the upper bound the last day of the month numbered getMonth().
        rangeEnd.set(DateUtils2.getYear(), DateUtils2.getMonth(), 0);

        timePicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String selectText = formatMonth(date);
                tvSelectTime.setText(selectText);
                tvSelectTime.setTextColor(Color.parseColor("#C9934B"));

                // The picker works at month precision; formatMonth gives yyyy-MM and the range
                // starts on day 1.
                startDate = selectText + "-1";

                String[] dateText = selectText.split("-");
                // For the current month the range stops at today. For an earlier month it runs to
                // that month's last day from getDaysInMonth, for example day 30 for a 30-day
                // month.
                if (Integer.parseInt(dateText[0]) == DateUtils2.getYear() &&
                        Integer.parseInt(dateText[1]) == DateUtils2.getMonth()) {
                    endDate = DateUtils2.getYear() + "-" + DateUtils2.getMonth() + "-" + DateUtils2.getDayOfMonth();
                } else {
                    int days = DateUtils2.getDaysInMonth(Integer.parseInt(dateText[0]), Integer.parseInt(dateText[1]));
                    endDate = selectText + "-" + days;
                }

                // Passing a view that matches no time button re-enables all three, since the
                // picker now defines the range.
                selectTimeButton(mPieRecyclerView);
                onLazyLoad();
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomLayoutListener() {
            @Override
            public void customLayout(View v) {
                TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.iv_cancel);

                tvFinish.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Finish commits the wheel selection through returnData before closing;
                        // cancel only closes.
                        timePicker.returnData();
                        timePicker.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        timePicker.dismiss();
                    }
                });

            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setRangeDate(rangeStart, rangeEnd)
                .setItemVisibleCount(20)
                .setCyclic(false)
                .setDate(rangeEnd)
                .setDividerType(WheelView.DividerType.WRAP)
                .setLineSpacingMultiplier(2.5f)
                .setOutSideCancelable(true)
                .build();
    }

    private SpannableString buildCenterText(String totalProfit) {
        // Rounds half-up to two places and then formats with %.2f, so "12.345" shows as "12.35"
        // and "3" shows as "3.00". The value must be numeric, or BigDecimal throws.
        totalProfit = new BigDecimal(totalProfit)
                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "";
        String format = String.format("%.2f", Double.parseDouble(totalProfit));
        SpannableString s = new SpannableString(format + "\n收益总额");
        ForegroundColorSpan green = new ForegroundColorSpan(Color.parseColor("#333333"));
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.2f);
        // The amount on the first line gets the #333333 colour and a 1.2x size.
        s.setSpan(green, 0, format.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(sizeSpan, 0, format.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan gray = new ForegroundColorSpan(Color.parseColor("#666666"));
        // Starting at format.length() + 1 skips the newline, so only the caption is grey.
        s.setSpan(gray, format.length() + 1, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return s;
    }

    private void updatePieChart(EquityDataEntity data) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        List<EquityEntity> equity = data.getProfitList();
        String totalProfit = data.getTotalProfit();
        // A null or empty profit list counts as zero items.
        int size = ValidateUtils.isEmptyValue(equity) ? 0 : equity.size();
        ArrayList<Integer> colors = new ArrayList<>();
        if (size != 0) {
            for (int i = 0; i < size; i++) {
                double degres = equity.get(i).getTotalProfit().doubleValue();
                // Zero-profit items get no slice, and a zero total skips every item, which leaves
                // the placeholder.
                if (degres == 0 || Double.parseDouble(totalProfit) == 0) {
                    continue;
                }
                // Each slice is scaled to degrees of the total. With a total of 200, items of 50
                // and 150 become 90 and 270, which show as 25% and 75%.
                degres = 360 * degres / Double.parseDouble(totalProfit);
                entries.add(new PieEntry((float) degres));
                // The entries and colors lists grow in the same iteration, so their indexes stay
                // paired. Each item colour must be a string Color.parseColor accepts.
                colors.add(Color.parseColor(equity.get(i).getColor()));
            }
        }

        // When no slice was added, one full grey slice keeps the ring drawn.
        if (colors.size() == 0) {
            entries.add(new PieEntry(360));
            colors.add(Color.parseColor("#eeeeee"));
        }

        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        dataSet.setDrawIcons(false);
        dataSet.setIconsOffset(new com.github.mikephil.charting.utils.MPPointF(0f, 40f));
        dataSet.setSelectionShift(5f);
        dataSet.setHighlightEnabled(false);

        dataSet.setColors(colors);
        PieData pieData = new PieData(dataSet);
        // PercentFormatter renders the values as percentages, because percent values are enabled
        // on the chart.
        pieData.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter(pieChart));
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);
        pieChart.setData(pieData);
        // undo all highlights
        pieChart.highlightValues((com.github.mikephil.charting.highlight.Highlight[]) null);
        //计算中心文字
        if (ValidateUtils.isEmptyValue(totalProfit)) {
            // An empty total shows as 0.00 in the centre text.
            totalProfit = "0";
        }
        pieChart.setCenterText(buildCenterText(totalProfit));
        pieChart.invalidate();
    }

    private String formatMonth(Date date) {
        // The yyyy-MM pattern yields a year and month that the picker callback splits on '-'.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    @Override
    public void showEquityData(EquityDataEntity data) {
        // The success page is shown before the empty check, so an empty but non-null profit list
        // ends on the IntegralEquityErrorCallback page. A null list keeps the success page.
        hasData = true;
        showSuccessPage();
        finishRefresh();
        updatePieChart(data);
        // The pie list gets the full profit list, and the main list gets the visible subset.
        pieChartAdapter.setNewData(data.getProfitList());
        equityAdapter.setNewData(data.getVisibleProfitList());
        if (data.getProfitList() != null && data.getProfitList().isEmpty()) {
            showCallback(IntegralEquityErrorCallback.class);
        }
    }

    private void finishRefresh() {
        // Guards against responses that arrive after the views were unbound and the field was
        // cleared.
        if (refreshlayout != null) {
            refreshlayout.finishRefresh();
        }
    }

    @Override
    protected void setLoadSirOptions(Object... params) {
        // Ignores the incoming params and always forwards true together with the refresh layout
        // id.
        super.setLoadSirOptions(true, R.id.refreshlayout);
    }

    @Override
    public void onError(ThdException e) {
        finishRefresh();
        showError();
        // Clearing hasData stops openDetailIfLoaded until a later load succeeds.
        hasData = false;
    }

    @Override
    public void showError(ThdException e, int code) {

    }

    @Override
    public <T> void showResult(T bean, int code) {

    }

}
