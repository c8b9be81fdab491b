/*
 * Formats one analytics event as an info log line under the EventTracker tag. The three public
 * entry points differ only in which of category, item seq and position they pass on to record.
 */
package com.peldatia.android.linedeco.event;

import com.peldatia.android.linedeco.util.log.Logger;

/**
 * Records one UI analytics event in the log. A null event (no event for that case) records
 * nothing. The item seq and the position are -1 where the caller has none.
 */
public class EventTracker {
    public static final String TAG = "EventTracker";

    public static void track(EventName event) {
        record(event, null, -1, -1);
    }

    public static void trackWithPosition(EventName event, int itemSeq, int position) {
        record(event, null, itemSeq, position);
    }

    public static void trackClick(EventName event, String category, int itemSeq, int position) {
        record(event, category, itemSeq, position);
    }

    /**
     * Example: trackClick(e, "theme", 12, 3) logs "event=e category=theme seq=12 position=3". A
     * null category drops that part, and track(e) logs seq=-1 position=-1.
     */
    private static void record(EventName event, String category, int itemSeq, int position) {
        if (event != null) {
            Logger.info(TAG, "event=" + event + (category == null ? "" : " category=" + category) + " seq=" + itemSeq + " position=" + position);
        }
    }
}
