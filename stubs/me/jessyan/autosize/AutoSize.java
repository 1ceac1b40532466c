/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize.AutoSize): leaves the activity's density as
 * the system set it.
 */
package me.jessyan.autosize;

import android.app.Activity;

public final class AutoSize {

    /**
     * Empty here, unlike AndroidAutoSize, which rescales the density to its design size.
     */
    public static void autoConvertDensityOfGlobal(Activity activity) {
    }
}
