/*
 * Keeps a set of icon keys in a private preferences file: saving adds a key, checking looks one
 * up, and nothing here removes a key.
 */
package com.peldatia.android.linedeco.ui.home;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers the deco icons put on the home screen (by icon key), so the applier can show them as
 * applied.
 */
public class HomeShortcutHelper {
    static final String PREFS = "home_shortcuts";

    public static void saveAppliedIcon(Context context, String iconKey) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The set returned by getStringSet must not be changed in place, so a copy is edited and
        // written back; a duplicate key leaves the set as it was.
        Set<String> keys = new HashSet<String>(prefs.getStringSet("appliedIcons", new HashSet<String>()));
        keys.add(iconKey);
        prefs.edit().putStringSet("appliedIcons", keys).apply();
    }

    public static boolean isAppliedIcon(Context context, String iconKey) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getStringSet("appliedIcons", new HashSet<String>()).contains(iconKey);
    }
}
