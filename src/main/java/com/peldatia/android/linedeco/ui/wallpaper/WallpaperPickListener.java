/*
 * The picker's activity implements this; WallpaperListFragment calls it after each download
 * attempt.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

/**
 * Told the local file of the wallpaper the user picked (null when none could be had).
 */
public interface WallpaperPickListener {
    void onWallpaperPicked(String imagePath);
}
