/*
 * Keeps downloaded decos under the "download" key prefix; saving a wallpaper goes through add,
 * which places it last.
 */
package com.peldatia.android.linedeco;

import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;

/**
 * The decos downloaded (applied or saved) on the device.
 */
public class DownloadStore extends LocalDecoStore {
    public DownloadStore() {
        super("download");
    }

    public void onWallpaperSaved(BaseWallpaper wallpaper) {
        add(wallpaper);
    }
}
