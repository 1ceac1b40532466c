/*
 * Base item-click listener that passes a click to onSingleItemClick only when enough time has
 * passed since the last click it passed on.
 */
package com.galbevex.swy.utils;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

// Ignores item clicks that follow the previous accepted click within 230 ms.
public abstract class OnSingleItemClickListener implements AdapterView.OnItemClickListener {
    private static final int MIN_CLICK_INTERVAL = 230;
    /**
     * Static, so every instance of this class shares it, but it is separate from the timer in
     * OnSingleClickListener.
     */
    private static long lastClickTime;

    protected abstract void onSingleItemClick(AdapterView<?> adapterView, View view, int position, long id);

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Calendar calendar = Calendar.getInstance();
        long currentClickTime = calendar.getTimeInMillis();
        // Uses strictly greater, so an item click exactly 230 ms after the last accepted one is
        // dropped, while OnSingleClickListener accepts that case.
        if (currentClickTime - lastClickTime > MIN_CLICK_INTERVAL) {
            lastClickTime = currentClickTime;
            onSingleItemClick(parent, view, position, id);
        }
    }
}
