/*
 * Clicks a view and then drains the Robolectric main looper, so a test can tap several views in a
 * row on the same screen.
 */
package com.galbevex.swy.ui.wallet;

import android.os.Looper;
import android.view.View;

import static org.robolectric.Shadows.shadowOf;

/** Taps views as a user would, one after another. */
public final class Tap {

    /**
     * No instances are made; only the static helper is used.
     */
    private Tap() {
    }

    /**
     * Taps a view and lets the tap's follow-up work run: a bound click handler stays shut until
     * the main looper reopens it, so the next tap would not count otherwise.
     */
    public static void on(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
