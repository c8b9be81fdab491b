package com.peldatia.android.linedeco.util;

import com.peldatia.android.linedeco.LineDecoApplication;

/**
 * Screen density conversions. Smallest form its callers need (owned by the theme area, issue 5).
 */
public class DensityUtil {
    public static int dpToPx(double dp) {
        return (int) Math.round(dp * LineDecoApplication.getAppContext().getResources().getDisplayMetrics().density);
    }
}
