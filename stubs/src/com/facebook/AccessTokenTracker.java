// Part of the Facebook SDK stand-in (see FacebookSdk): tells of token changes while tracking.
package com.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AccessTokenTracker {
    private static final List<AccessTokenTracker> trackers = new CopyOnWriteArrayList<AccessTokenTracker>();

    /** Tracking starts at once. */
    public AccessTokenTracker() {
        trackers.add(this);
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void stopTracking() {
        trackers.remove(this);
    }

    /**
     * Runs the trackers on the caller's thread; the SDK delivers changes by local broadcast.
     */
    static void changed(AccessToken old, AccessToken current) {
        for (AccessTokenTracker tracker : trackers) {
            tracker.onCurrentAccessTokenChanged(old, current);
        }
    }
}
