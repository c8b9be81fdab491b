/*
 * Logs a gallery save of one wallpaper, by its sequence number, and whether it came from the
 * detail screen.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier;

import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.util.log.Logger;

/**
 * Records that a wallpaper was saved to the gallery.
 */
public class WallpaperSaveTracker {
    public static void track(BaseWallpaper wallpaper, boolean fromDetail) {
        // The wallpaper must not be null; its sequence number is read for the log line.
        Logger.info("WallpaperSaveTracker", "saved seq=" + wallpaper.getWallpaperSeq() + " fromDetail=" + fromDetail);
    }
}
