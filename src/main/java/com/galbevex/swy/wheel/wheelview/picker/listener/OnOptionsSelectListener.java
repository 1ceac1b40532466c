package com.galbevex.swy.wheel.wheelview.picker.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /**
     * @param options1 index of the chosen item; options2 and options3 are 0 for a one-wheel picker
     * @param v        the view that confirmed the choice, or null when the caller returned the data
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
