package com.peldatia.android.linedeco.share;

import android.app.Activity;
import android.content.Context;

/**
 * Whether the user already shared from a screen (its share button then shows the shared state).
 * Smallest form its callers need (share is owned by the offer area, issue 10).
 */
public class ShareUtils {
    private static final String PREFS = "share_state";

    public static boolean isShared(Activity activity) {
        return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(activity.getClass().getName(), false);
    }

    public static void setShared(Activity activity) {
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(activity.getClass().getName(), true).apply();
    }
}
