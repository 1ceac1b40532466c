/*
 * Sets up a full-width popup as tall as its content; where it appears is left to the caller's show
 * call.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Full-width popup that drops down below an anchor with the given content and closes on an outside
 * tap.
 */
public class DropDownPopup extends PopupWindow {

    public DropDownPopup(Context context, View contentView) {
        // The last argument makes it focusable; with outside-touchable and the transparent
        // non-null background, an outside tap closes it.
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
