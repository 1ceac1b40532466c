package com.galbevex.swy.wheel.wheelview.picker.builder;

import android.content.Context;

import com.galbevex.swy.wheel.wheelview.picker.PickerOptions;
import com.galbevex.swy.wheel.wheelview.picker.listener.CustomLayoutListener;
import com.galbevex.swy.wheel.wheelview.picker.listener.OnOptionsSelectListener;
import com.galbevex.swy.wheel.wheelview.picker.view.OptionsPickerView;

/**
 * Builds an {@link OptionsPickerView}; the listener hears the index of the item the user confirms.
 */
public class OptionsPickerBuilder {
    private final PickerOptions options;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        options = new PickerOptions(context);
        options.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setLayoutRes(int layoutRes, CustomLayoutListener listener) {
        options.layoutRes = layoutRes;
        options.customLayoutListener = listener;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        options.outSideCancelable = cancelable;
        return this;
    }

    public OptionsPickerBuilder isDialog(boolean isDialog) {
        options.isDialog = isDialog;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(options);
    }
}
