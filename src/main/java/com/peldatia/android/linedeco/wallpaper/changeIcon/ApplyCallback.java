/*
 * Listener that WallpaperApplyController calls when an apply started by ApplyRunnable finishes; it
 * logs the end and reports code 0 with the applied item to the ResultCallback reached through the
 * runnable's ImageLoadCallback.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import com.peldatia.android.linedeco.wallpaper.changeIcon.listener.ApplyListener;
import com.peldatia.android.linedeco.wallpaper.changeIcon.model.WallpaperItem;

class ApplyCallback implements ApplyListener{
    final ApplyRunnable applyRunnable;
    ApplyCallback(ApplyRunnable applyRunnable){
        this.applyRunnable = applyRunnable;
    }
    @Override
    public void onApplied(WallpaperItem item) {
        TraceLogger.log(applyRunnable.imageLoadCallback.owner.TAG,"wallpaperApplyController END");
        // 0: wallpaper applied
       applyRunnable. imageLoadCallback.callback.onResult(new ApplyResult(0,item));
    }
}
