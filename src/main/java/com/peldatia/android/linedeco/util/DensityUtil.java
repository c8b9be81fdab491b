/*
 * Converts dp to pixels and reads the screen size from the system display metrics, so no Context
 * is needed.
 */
package com.peldatia.android.linedeco.util;

import android.content.res.Resources;

/**
 * Pixel sizes from the screen's density.
 */
public class DensityUtil {

    public static int dpToPx(double dp) {
        // Rounded to the nearest pixel: 12dp at density 2.625 is 31.5, which becomes 32.
        return (int) Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
