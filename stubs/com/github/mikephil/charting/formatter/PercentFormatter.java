/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.formatter.PercentFormatter): labels a
 * value as a percentage with one decimal, e.g. "25.0 %".
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");
    private final PieChart pieChart;

    public PercentFormatter(PieChart pieChart) {
        this.pieChart = pieChart;
    }

    @Override
    public String getFormattedValue(float value) {
        // MPAndroidChart always adds " %" here and checks percent mode only in getPieLabel.
        return mFormat.format(value) + (pieChart == null || pieChart.isUsePercentValuesEnabled() ? " %" : "");
    }
}
