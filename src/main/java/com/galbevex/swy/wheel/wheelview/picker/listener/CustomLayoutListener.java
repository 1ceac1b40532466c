package com.galbevex.swy.wheel.wheelview.picker.listener;

import android.view.View;

/**
 * Wires up a picker's own header layout (its confirm and cancel buttons) once it is inflated.
 */
public interface CustomLayoutListener {
    void customLayout(View v);
}
