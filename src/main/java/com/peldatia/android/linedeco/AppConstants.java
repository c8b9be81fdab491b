package com.peldatia.android.linedeco;

/**
 * Values shared by the wallpaper apply steps.
 */
public class AppConstants {
    /** The working image of the wallpaper being applied: the filter and crop screens write it. */
    public static String filterImagePath;
}
