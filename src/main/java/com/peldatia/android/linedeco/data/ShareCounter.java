/*
 * Counts shares per (deco id, content seq) in the default SharedPreferences. increase reads and
 * writes a count, and the other methods read it for the limit and shared checks.
 */
package com.peldatia.android.linedeco.data;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.ShareContent;
import com.peldatia.android.linedeco.bean.Wallpaper;

/**
 * How often the user shared an event item to LINE, kept in the preferences per (deco id,
 * content seq).
 */
public class ShareCounter {
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(LineDecoApplication.getAppContext());
    }

    /**
     * Deco 7 with content seq 3 gives the key "share_count==7:3"; the colon keeps 7:13 and 71:3
     * apart.
     */
    private static String key(int decoId, int contentSeq) {
        return "share_count==" + decoId + ":" + contentSeq;
    }

    public static int getShareCount(int decoId, int contentSeq) {
        // An item never shared counts 0.
        return prefs().getInt(key(decoId, contentSeq), 0);
    }

    /**
     * True once the count reached the event's limit.
     */
    public static boolean hasReachedShareCount(int decoId, int contentSeq, int limit) {
        // A limit of 0 or less counts as reached before any share.
        return getShareCount(decoId, contentSeq) >= limit;
    }

    /**
     * True when the wallpaper's share content was shared at least once.
     */
    public static boolean isShared(Wallpaper wallpaper) {
        ShareContent content = wallpaper.getShareContent();
        // Missing share content, or a missing deco, counts as not shared.
        return content != null && content.getDeco() != null
                && getShareCount(content.getDeco().getId(), content.getContentSeq()) > 0;
    }

    /**
     * Counts one more share of the content.
     */
    public static void increase(ShareContent content) {
        String key = key(content.getDeco().getId(), content.getContentSeq());
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // following getShareCount sees the new count.
        prefs().edit().putInt(key, prefs().getInt(key, 0) + 1).apply();
    }
}
