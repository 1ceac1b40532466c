/*
 * Stand-in for lzy ImagePicker (com.lzy.imagepicker.view.CropImageView): only the crop frame
 * style the picker settings take.
 */
package com.lzy.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * No crop frame, zoom or cropping here, unlike the real view.
 */
public class CropImageView extends AppCompatImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
