/*
 * Holds the clock widget's chosen colour and font and moves them to and from private shared
 * preferences under the keys textColor and customFont.
 */
package com.peldatia.android.linedeco.ui.widget.clock;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The clock widget's look: its text colour ("#RRGGBB", null for the default) and font file under
 * assets/font (null for the default font), kept in the "clock_widget" preferences.
 */
public class ClockWidgetSettings {
    static final String PREFS = "clock_widget";
    public String textColor;
    public String customFont;

    public static ClockWidgetSettings load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        ClockWidgetSettings settings = new ClockWidgetSettings();
        // A missing key reads as null, which means the default.
        settings.textColor = prefs.getString("textColor", null);
        settings.customFont = prefs.getString("customFont", null);
        return settings;
    }

    public void save(Context context) {
        // Putting a null value removes its key, so a reset to the default reads back as null;
        // apply writes to disk in the background.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("textColor", textColor).putString("customFont", customFont).apply();
    }
}
