/*
 * Queues a theme load onto the main thread. run() can be called from any thread, because it only
 * posts a LoadRunnable to the main looper, and that runnable calls loadTheme.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.os.Handler;
import android.os.Looper;

/**
 * The "check_update" path: run off the main thread, then load the theme on the main thread.
 */
class ThemeLoadTask implements Runnable {
    final ThemeDetailActivity activity;

    ThemeLoadTask(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new LoadRunnable(activity));
    }

    static class LoadRunnable implements Runnable {
        final ThemeDetailActivity activity;

        LoadRunnable(ThemeDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // A finishing activity is skipped, so loadTheme never runs on a screen that is being
            // torn down.
            if (!activity.isFinishing()) {
                activity.loadTheme();
            }
        }
    }
}
