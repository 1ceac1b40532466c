/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.formatter.ValueFormatter): turns a
 * value into the label drawn on the chart.
 */
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
