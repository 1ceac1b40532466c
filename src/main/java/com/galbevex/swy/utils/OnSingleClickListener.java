/*
 * Base click listener that passes a click to onSingleClick only when enough time has passed since
 * the last click it passed on.
 */
package com.galbevex.swy.utils;

import android.view.View;

// Ignores clicks that follow the previous accepted click within 230 ms.
public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final int MIN_CLICK_INTERVAL = 230;
    /**
     * Static, so every instance shares one timer: a click on one view soon after an accepted click
     * on another view is dropped.
     */
    private static long lastClickTime;

    public abstract void onSingleClick(View v);

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = currentTimeMillis;
            onSingleClick(v);
        }
    }
}
