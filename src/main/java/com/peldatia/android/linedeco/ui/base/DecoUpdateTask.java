/*
 * Delayed task that calls onDecoUpdated on the deco activity, unless the activity is finishing by
 * the time it runs.
 */
package com.peldatia.android.linedeco.ui.base;

class DecoUpdateTask implements Runnable {
    final BaseDecoActivity activity;

    DecoUpdateTask(BaseDecoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.onDecoUpdated();
        }
    }
}
