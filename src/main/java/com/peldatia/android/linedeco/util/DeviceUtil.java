/*
 * Asks the system's ActivityManager, through the application context, whether it marks this device
 * as low on RAM; a missing service counts as not low-end.
 */
package com.peldatia.android.linedeco.util;

import android.app.ActivityManager;
import android.content.Context;

import com.peldatia.android.linedeco.LineDecoApplication;

/**
 * Device class checks.
 */
public class DeviceUtil {

    /** A low-RAM device (the system's own flag), where the heavy filter step is skipped. */
    public static boolean isLowEndDevice() {
        ActivityManager manager = (ActivityManager) LineDecoApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isLowRamDevice();
    }
}
