/*
 * Static helpers with no state of their own. The time of the last accepted tap is stored as a tag
 * on each view, so the half-second limit applies to each view separately.
 */
package com.peldatia.android.linedeco.ui.newcard.helper;

import android.os.SystemClock;
import android.view.View;

import com.peldatia.android.linedeco.R;

/**
 * Click wiring for list rows: one listener on the row or on its named children, and a guard
 * against a second tap on the same view within half a second.
 */
public class EventHelper {
    private static final long MIN_CLICK_INTERVAL = 500L;

    public static boolean isClickable(View view) {
        long now = SystemClock.uptimeMillis();
        Object last = view.getTag(R.id.event_helper_last_click);
        // Example: taps at 1000, 1300 and 1600 ms return true, false and true. A refused tap does
        // not update the stored time, so the window always counts from the last accepted tap.
        if (last instanceof Long && now - (Long) last < MIN_CLICK_INTERVAL) {
            return false;
        }
        view.setTag(R.id.event_helper_last_click, now);
        return true;
    }

    /**
     * With no ids the root itself is clickable; otherwise each child found under the ids is.
     */
    public static void setOnClickListener(View root, int[] ids, View.OnClickListener listener) {
        // A null array wires only the root. An empty array wires nothing, and ids not found under
        // the root are skipped.
        if (ids == null) {
            root.setOnClickListener(listener);
            return;
        }
        for (int id : ids) {
            View child = root.findViewById(id);
            if (child != null) {
                child.setOnClickListener(listener);
            }
        }
    }
}
