/*
 * Immutable pair of a bitmap and its BaseWallpaper, both fixed in the constructor. The getters
 * return the same references, so the bitmap is shared with everyone who holds the item, not
 * copied.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon.model;

import android.graphics.Bitmap;

import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;

/**
 * A downloaded wallpaper image with the server item it came from (the item may be null).
 */
public class WallpaperItem {
    private final Bitmap bitmap;
    private final BaseWallpaper wallpaper;

    public WallpaperItem(Bitmap bitmap, BaseWallpaper wallpaper) {
        this.bitmap = bitmap;
        this.wallpaper = wallpaper;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public BaseWallpaper getWallpaper() {
        return wallpaper;
    }
}
