/*
 * Keeps one Calendar, selected, as the picked moment and shows its fields on wheels. setDate or
 * any wheel turn writes into selected, clampSelected pulls it back between start and end, and
 * updateWheels then sets every wheel's bounds and value from it. FIELDS runs from the largest
 * field to the smallest, and both the reading of the wheels and the narrowing of the bounds depend
 * on that order. returnData hands selected over as a Date.
 */
package com.galbevex.swy.wheel.wheelview.picker.view;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevex.swy.wheel.wheelview.WheelView;
import com.galbevex.swy.wheel.wheelview.picker.PickerOptions;

import java.util.Calendar;

/**
 * Date and time picker: one wheel for each field the builder's type enables (year, month, day,
 * hour, minute, second), kept within the builder's date range.
 */
public class TimePickerView extends BasePickerView {
    /**
     * Indexes here match the builder's type flags and the wheels array, and LABELS follows the
     * same order.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final Calendar start;
    private final Calendar end;
    private final Calendar selected = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        // Both ends are cloned, so later changes to the builder's dates leave the range alone.
        // Without them the range runs from the start of 1900 to the start of 2101.
        start = options.startDate != null ? (Calendar) options.startDate.clone() : yearStart(1900);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : yearStart(2101);
        for (int i = 0; i < FIELDS.length; i++) {
            // A null or short type array leaves those fields without a wheel. Their wheels[i]
            // stays null and is skipped later, but the field still counts in the bounds.
            if (options.type == null || i >= options.type.length || !options.type[i]) {
                continue;
            }
            final String label = LABELS[i];
            WheelView wheel = new WheelView(context);
            wheel.setWrapSelectorWheel(options.cyclic);
            // The size is in scaled pixels and is turned into pixels through scaledDensity; it is
            // applied only from Android Q on.
            if (options.contentTextSize > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextSize(options.contentTextSize * context.getResources().getDisplayMetrics().scaledDensity);
            }
            // Values are padded to two digits, so 5 shows as 05. With centerLabel the label is a
            // separate view after the wheel instead of a suffix.
            wheel.setFormatter(value -> options.centerLabel ? String.format("%02d", value) : String.format("%02d", value) + label);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged());
            wheelLayout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            if (options.centerLabel) {
                TextView labelView = new TextView(context);
                labelView.setText(label);
                labelView.setTextColor(Color.parseColor("#333333"));
                wheelLayout.addView(labelView);
            }
            wheels[i] = wheel;
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private static Calendar yearStart(int year) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field first, so the result is exactly midnight at the start of that
        // year.
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        return calendar;
    }

    /**
     * Turns the wheels to the date, kept within the range.
     */
    public void setDate(Calendar date) {
        selected.setTimeInMillis(date.getTimeInMillis());
        clampSelected();
        updateWheels();
    }

    private void clampSelected() {
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
    }

    private void onWheelChanged() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            // Month wheels show 1 to 12 while Calendar counts from 0, hence the 1 taken off. A day
            // past the month's last day is cut to that last day.
            int value = wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                value = Math.min(value, selected.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            int day = selected.get(Calendar.DAY_OF_MONTH);
            // Day 1 is set while the year or month changes, so the lenient Calendar cannot roll
            // over; from January 31, a turn to February would otherwise land in March. The old day
            // is then put back, cut to the new month's length, so 31 becomes 28 in February 2021.
            if (FIELDS[i] == Calendar.YEAR || FIELDS[i] == Calendar.MONTH) {
                selected.set(Calendar.DAY_OF_MONTH, 1);
            }
            selected.set(FIELDS[i], value);
            if (FIELDS[i] == Calendar.YEAR || FIELDS[i] == Calendar.MONTH) {
                selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
            }
        }
        clampSelected();
        updateWheels();
    }

    /**
     * Sets each wheel's bounds (the range limits apply while the larger fields sit at a range end)
     * and its value.
     */
    private void updateWheels() {
        // While every larger field sits at the range start, this field's minimum is the start's
        // value, and the same holds for the end. Once one field moves off its end, all smaller
        // fields get their full natural span. Example: with start 2000-03-15, a selection of
        // 2000-03-20 keeps the day minimum at 15, but 2000-05-20 drops it to 1.
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            int min = atStart ? start.get(field) + offset : selected.getActualMinimum(field) + offset;
            int max = atEnd ? end.get(field) + offset : selected.getActualMaximum(field) + offset;
            // The day maximum is cut again to the selected month's length, since the end date's
            // day can be larger, such as 31 while April is selected.
            if (field == Calendar.DAY_OF_MONTH) {
                max = Math.min(max, selected.getActualMaximum(field));
            }
            int value = selected.get(field) + offset;
            atStart = atStart && value == min;
            atEnd = atEnd && value == max;
            WheelView wheel = wheels[i];
            if (wheel != null) {
                wheel.setMinValue(min);
                wheel.setMaxValue(max);
                wheel.setValue(value);
            }
        }
    }

    @Override
    protected void returnData(View clickView) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(selected.getTime(), clickView);
        }
    }
}
