// Part of the Facebook SDK stand-in (see FacebookSdk): tells of profile changes while tracking.
package com.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ProfileTracker {
    private static final List<ProfileTracker> trackers = new CopyOnWriteArrayList<ProfileTracker>();

    /** Tracking starts at once. */
    public ProfileTracker() {
        trackers.add(this);
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void stopTracking() {
        trackers.remove(this);
    }

    /**
     * Runs the trackers on the caller's thread; the SDK delivers changes by local broadcast.
     */
    static void changed(Profile old, Profile current) {
        for (ProfileTracker tracker : trackers) {
            tracker.onCurrentProfileChanged(old, current);
        }
    }
}
