/*
 * Shows a list as one wheel of texts and reports the selected list index when the base picker asks
 * for its data. setPicker rebuilds the wheel's range and texts from the list each time it is
 * called. The constructor calls it with null, so a new picker starts empty and disabled until a
 * list is set.
 */
package com.galbevex.swy.wheel.wheelview.picker.view;

import android.view.View;
import android.widget.LinearLayout;

import com.galbevex.swy.wheel.wheelview.PickerViewData;
import com.galbevex.swy.wheel.wheelview.WheelView;
import com.galbevex.swy.wheel.wheelview.picker.PickerOptions;

import java.util.List;

/**
 * Picker with one wheel of items; an item shows its {@link PickerViewData} text, or else its
 * toString().
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wheel;
    private List<T> items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = new WheelView(context);
        wheel.setWrapSelectorWheel(false);
        // Zero width with weight 1 lets the wheel take the row's free width.
        wheelLayout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        setPicker(null);
    }

    public void setPicker(List<T> items) {
        this.items = items;
        int count = items == null ? 0 : items.size();
        // The old texts are dropped before the bounds change, and the new ones are set only after.
        // A null or empty list leaves the range at 0 to 0, with no texts and a disabled wheel.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, count - 1));
        if (count > 0) {
            String[] texts = new String[count];
            for (int i = 0; i < count; i++) {
                T item = items.get(i);
                texts[i] = item instanceof PickerViewData ? ((PickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            wheel.setDisplayedValues(texts);
        }
        wheel.setValue(0);
        wheel.setEnabled(count > 0);
    }

    @Override
    protected void returnData(View clickView) {
        // Nothing is reported for an empty list. Otherwise the wheel value is the list index, and
        // the second and third options are always 0.
        if (options.optionsSelectListener != null && items != null && !items.isEmpty()) {
            options.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, clickView);
        }
    }
}
