/*
 * Besides the kinds, offers two clock helpers that each read System.currentTimeMillis, so two
 * calls may see different times.
 */
package com.peldatia.android.linedeco.bean;

import java.util.Locale;

/**
 * Kind of discount, as the server names it. Times are epoch milliseconds.
 */
public enum DiscountType {
    None,
    First,
    Always,
    TimeLimit;

    /**
     * True while now lies in [start, end).
     */
    public static boolean isDiscountTime(long start, long end) {
        long now = System.currentTimeMillis();
        // Start is inclusive and end exclusive, so at exactly end the discount is over.
        return start <= now && now < end;
    }

    /**
     * Time left until end as "HH:MM:SS", rounded up to whole seconds; "00:00:00" once it has
     * passed, so never while isDiscountTime still holds.
     */
    public static String getDiscountTimeString(long end) {
        // Adding 999 before dividing rounds up: 1500 ms left gives 2 seconds, "00:00:02". Hours
        // are not capped at 24.
        long seconds = Math.max(0, (end - System.currentTimeMillis() + 999) / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d",
                seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
