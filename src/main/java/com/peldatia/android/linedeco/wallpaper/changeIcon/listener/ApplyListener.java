/*
 * One-method callback that carries the WallpaperItem that was applied, so a caller can react once
 * the change has finished.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon.listener;

import com.peldatia.android.linedeco.wallpaper.changeIcon.model.WallpaperItem;

/**
 * Told on the main thread once an item has been set as the system wallpaper.
 */
public interface ApplyListener {
    void onApplied(WallpaperItem item);
}
