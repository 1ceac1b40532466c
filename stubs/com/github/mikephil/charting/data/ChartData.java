/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.data.ChartData): the data sets of a
 * chart and how their values are labelled.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T> {

    protected List<T> mDataSets = new ArrayList<>();
    private ValueFormatter mValueFormatter;
    private float mValueTextSize = 17f;
    private int mValueTextColor = Color.BLACK;

    public List<T> getDataSets() {
        return mDataSets;
    }

    /**
     * Formatter, text size and colour are only kept here; MPAndroidChart's ChartData passes each
     * to every data set.
     */
    public void setValueFormatter(ValueFormatter f) {
        mValueFormatter = f;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }
}
