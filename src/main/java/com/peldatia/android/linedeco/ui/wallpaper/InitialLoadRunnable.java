/*
 * Moves from whatever thread runs it to the main looper, then calls loadInitialData unless the
 * activity is finishing.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs off the main thread first, then starts the collection screen's first load on the main
 * thread.
 */
class InitialLoadRunnable implements Runnable {
    private final WallpaperNewCollectionActivity activity;

    InitialLoadRunnable(WallpaperNewCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A Handler on the main looper is made on each run, so this runnable needs no looper on
        // its own thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    activity.loadInitialData();
                }
            }
        });
    }
}
