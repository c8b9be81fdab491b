/*
 * Makes sure the pager's list cache holds an entry for the activity's cache key, then hands over
 * to the main thread to build the pager.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.os.Handler;
import android.os.Looper;

import com.peldatia.android.linedeco.bean.Wallpaper;
import com.peldatia.android.linedeco.data.DecoListCache;

import java.util.Collections;

/**
 * Runs off the main thread first, then builds the pager. A screen opened by a link holds no list
 * under its key (the wallpaper's seq): the one wallpaper becomes the list.
 */
class UpdateCheckTask implements Runnable {
    private final WallpaperDetailPagerActivity activity;

    UpdateCheckTask(WallpaperDetailPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long key = activity.getCacheKey();
        // A positive key missing from the cache is taken as a wallpaper seq: key 1234 becomes a
        // one-item list with seq 1234, no more pages, and page 1.
        if (!DecoListCache.contains(key) && key > 0) {
            Wallpaper wallpaper = new Wallpaper();
            wallpaper.setSeq((int) key);
            DecoListCache.put(key, null, Collections.singletonList(wallpaper), false, 1);
        }
        // setupPager works on views, so it runs on the main looper, and it is skipped if the
        // activity is already finishing.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    activity.setupPager();
                }
            }
        });
    }
}
