/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.data.PieData): the one data set of a
 * pie chart.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieData extends ChartData<IPieDataSet> {

    public PieData(IPieDataSet dataSet) {
        mDataSets.add(dataSet);
    }

    public IPieDataSet getDataSet() {
        return mDataSets.get(0);
    }
}
