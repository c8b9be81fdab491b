/*
 * Keeps one flag in the default shared preferences.
 */
package com.peldatia.android.linedeco.share;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Whether the user has shared an item before (screens then show the changed share button).
 */
public class ShareUtils {
    private static final String KEY_SHARED = "share_done";

    public static boolean isShared(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_SHARED, false);
    }

    static void setShared(Context context) {
        // apply writes to disk in the background but updates memory at once, so isShared sees true
        // right away; nothing here clears the flag.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_SHARED, true).apply();
    }
}
