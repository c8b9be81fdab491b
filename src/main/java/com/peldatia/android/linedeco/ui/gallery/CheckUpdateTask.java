/*
 * Posts to the main looper and loads the activity's detail there, provided the activity is not
 * finishing at that moment.
 */
package com.peldatia.android.linedeco.ui.gallery;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs off the main thread first, then loads the gallery detail on the main thread.
 */
class CheckUpdateTask implements Runnable {
    private final GalleryDetailPagerActivity activity;

    CheckUpdateTask(GalleryDetailPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The check runs on the main thread when the post runs, since the activity may
                // have started finishing after run was called.
                if (!activity.isFinishing()) {
                    activity.loadDetail();
                }
            }
        });
    }
}
