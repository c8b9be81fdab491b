/*
 * Deferred apply step that ImageLoadCallback posts to the main handler after a download: run()
 * builds a WallpaperApplyController on the callback's context and applies the item, with
 * ApplyCallback reporting completion.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import com.peldatia.android.linedeco.wallpaper.changeIcon.model.WallpaperItem;

class ApplyRunnable implements Runnable {
    final ImageLoadCallback imageLoadCallback;
    final WallpaperItem item;
    ApplyRunnable(ImageLoadCallback imageLoadCallback, WallpaperItem item ){
        this.imageLoadCallback = imageLoadCallback;
        this.item = item;
    }
    @Override
    public void run() {
        TraceLogger.log(imageLoadCallback.owner.TAG,"wallpaperApplyController START");
        new WallpaperApplyController(imageLoadCallback.context).apply(item,new ApplyCallback(this));
    }
}
