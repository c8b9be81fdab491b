/*
 * Meant to run on a worker thread, it only posts LoadRunnable to the main looper. LoadRunnable
 * loads the widget pack unless the activity is finishing by then.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.os.Handler;
import android.os.Looper;

/**
 * The "check_update" path: runs off the main thread, then loads the pack on the main thread.
 */
class UpdateCheckTask implements Runnable {
    final WidgetPackDetailActivity activity;

    UpdateCheckTask(WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new LoadRunnable(activity));
    }

    static class LoadRunnable implements Runnable {
        final WidgetPackDetailActivity activity;

        LoadRunnable(WidgetPackDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // The activity may have closed while the post waited in the queue.
            if (!activity.isFinishing()) {
                activity.loadWidgetPack();
            }
        }
    }
}
