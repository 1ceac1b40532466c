/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize.AutoSizeCompat): leaves the density as the
 * system set it.
 */
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {

    /**
     * Empty here, unlike AndroidAutoSize, which rescales the resources' density to its design
     * size.
     */
    public static void autoConvertDensityOfGlobal(Resources resources) {
    }
}
