/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.data.PieDataSet): the slices of a pie
 * with their colours (used in turn) and drawing options.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet implements IPieDataSet {

    private final List<PieEntry> mEntries;
    private final String mLabel;
    private List<Integer> mColors = new ArrayList<>();
    private boolean mDrawIcons = true;
    private boolean mHighlightEnabled = true;
    private boolean mDrawValues = true;
    private float mSelectionShift = 18f;
    private MPPointF mIconsOffset = new MPPointF(0, 0);

    public PieDataSet(List<PieEntry> yVals, String label) {
        mEntries = yVals == null ? new ArrayList<PieEntry>() : yVals;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }

    public void setIconsOffset(MPPointF offset) {
        mIconsOffset = offset;
    }

    public void setSelectionShift(float shift) {
        mSelectionShift = shift;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public PieEntry getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    @Override
    public int getColor(int index) {
        // An empty colour list gives gray here; MPAndroidChart takes the index modulo the list
        // size and fails on an empty list.
        return mColors.isEmpty() ? Color.GRAY : mColors.get(index % mColors.size());
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }
}
