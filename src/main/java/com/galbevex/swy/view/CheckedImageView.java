/*
 * Keeps an image and a checked flag in step: callers set both together through setImageRes and
 * later read the flag to decide which image and state to switch to.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image button that remembers whether its current image is the checked one (liked, collected).
 */
public class CheckedImageView extends AppCompatImageView {
    /**
     * Changes only through setImageRes, so a plain setImageResource call leaves it describing the
     * old image.
     */
    private boolean checked;

    public CheckedImageView(Context context) {
        super(context);
    }

    public CheckedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the image and records the checked state it stands for.
     */
    public void setImageRes(int resId, boolean checked) {
        setImageResource(resId);
        this.checked = checked;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setColorFilters(int color) {
        setColorFilter(color);
    }
}
