// Part of the Facebook SDK stand-in (see FacebookSdk): the profile of the signed-in account.
package com.facebook;

public class Profile {
    private static Profile current;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    /** Sets the current profile and tells the profile trackers. */
    public static void setCurrentProfile(Profile profile) {
        // Trackers are called at once even for the same profile; the SDK notifies only changes.
        Profile old = current;
        current = profile;
        ProfileTracker.changed(old, profile);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
