/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.interfaces.datasets.IPieDataSet): the
 * slices of a pie chart and their colours.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet {

    int getEntryCount();

    PieEntry getEntryForIndex(int index);

    int getColor(int index);

    boolean isDrawValuesEnabled();
}
