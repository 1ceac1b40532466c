package com.galbevex.swy.wheel.wheelview.picker;

import android.content.Context;
import android.graphics.Color;

import com.galbevex.swy.wheel.wheelview.WheelView;
import com.galbevex.swy.wheel.wheelview.picker.listener.CustomLayoutListener;
import com.galbevex.swy.wheel.wheelview.picker.listener.OnOptionsSelectListener;
import com.galbevex.swy.wheel.wheelview.picker.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Settings a picker builder collects for its picker view.
 */
public class PickerOptions {
    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;

    /**
     * Header layout replacing the default cancel/confirm bar, and the listener that wires it up.
     */
    public int layoutRes;
    public CustomLayoutListener customLayoutListener;

    /**
     * Which wheels a time picker shows: year, month, day, hour, minute, second.
     */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;
    public boolean cyclic;
    public boolean centerLabel;

    /**
     * Wheel text size in sp; 0 keeps the wheel's own size.
     */
    public int contentTextSize;

    /**
     * Look of the wheels as the builder gives it. The platform wheel used here draws its own
     * dividers and spacing and shows three rows, so these are kept but not applied.
     */
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public float lineSpacingMultiplier = 1.6f;
    public int itemVisibleCount = 7;

    public boolean outSideCancelable = true;

    /**
     * A dialog in the middle of the screen instead of a sheet at the bottom.
     */
    public boolean isDialog;

    /**
     * The picker's window covers the whole screen, with the picker at its bottom.
     */
    public boolean fullScreen;

    public int titleBgColor = Color.parseColor("#F5F5F5");
    public int submitColor = Color.parseColor("#03C8AE");
    public int cancelColor = Color.parseColor("#999999");

    public PickerOptions(Context context) {
        this.context = context;
    }
}
