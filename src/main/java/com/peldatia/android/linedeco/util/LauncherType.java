/*
 * LauncherDetector gives SAMSUNG for a com.sec.android.app. home package and OTHER for any other
 * package.
 */
package com.peldatia.android.linedeco.util;

/**
 * The kind of home screen app the device runs.
 */
public enum LauncherType {
    SAMSUNG,
    OTHER
}
