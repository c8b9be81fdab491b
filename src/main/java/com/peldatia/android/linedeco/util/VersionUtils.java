/*
 * Each check compares the running SDK level to a release and is true on that release and every
 * later one: M is 23, KitKat 19, Honeycomb MR1 12.
 */
package com.peldatia.android.linedeco.util;

import android.os.Build;

/**
 * Platform version checks.
 */
public class VersionUtils {
    public static boolean usesRuntimePermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean hasHoneycombMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }
}
