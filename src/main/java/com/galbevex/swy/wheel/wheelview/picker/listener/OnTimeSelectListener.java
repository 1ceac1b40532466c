package com.galbevex.swy.wheel.wheelview.picker.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /**
     * @param v the view that confirmed the choice, or null when the caller returned the data
     */
    void onTimeSelect(Date date, View v);
}
