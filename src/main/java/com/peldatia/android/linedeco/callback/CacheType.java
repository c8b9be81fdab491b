/*
 * Lists the four source lists; fromString reverses name() with a linear scan.
 */
package com.peldatia.android.linedeco.callback;

/**
 * Which list a detail screen was opened from; stored in arguments by name().
 */
public enum CacheType {
    HOME, TAB_LIST, COLLECTION, WALLPAPER_RELATED;

    /**
     * Null for a null or unknown name.
     */
    public static CacheType fromString(String name) {
        for (CacheType type : values()) {
            // equals is called on the constant's name, so a null argument simply fails to match.
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
