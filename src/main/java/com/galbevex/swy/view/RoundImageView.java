/*
 * Puts RoundedImageView into oval mode for every instance, since all constructors lead to the
 * three-argument one, and adds thin wrappers for the library's border setters.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Circular image (an avatar) with an optional outer border.
 */
public class RoundImageView extends RoundedImageView {

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOval(true);
    }

    /**
     * @param thickness border width in px; 0 removes the border
     */
    public void setBorderThickness(int thickness) {
        setBorderWidth((float) thickness);
    }

    public void setBorderOutsideColor(int color) {
        setBorderColor(color);
    }

    public int dpToPx(float dp) {
        // Rounds to the nearest pixel: 3.5dp at density 3 is 10.5, which becomes 11px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
