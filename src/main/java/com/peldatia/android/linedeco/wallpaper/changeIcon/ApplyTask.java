/*
 * Deferred apply step posted by WallpaperRotator.restoreItem for a popped history item; unlike
 * ApplyRunnable, it gives the caller's ApplyListener straight to WallpaperApplyController, so no
 * ApplyResult code is produced.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import com.peldatia.android.linedeco.wallpaper.changeIcon.listener.ApplyListener;
import com.peldatia.android.linedeco.wallpaper.changeIcon.model.WallpaperItem;

class ApplyTask implements Runnable {
    final WallpaperRotator owner;
    final WallpaperItem item;
    final ApplyListener listener;
        ApplyTask(WallpaperRotator owner, WallpaperItem item, ApplyListener listener ){

            this.owner = owner;
            this.item = item;
            this.listener = listener;
        }
    @Override
    public void run() {
        new WallpaperApplyController(owner.getAppContext()).apply(item,listener);
    }
}
