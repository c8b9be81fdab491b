/*
 * Runnable posted by scheduleRefresh; it calls refreshViews, which updates the bottom button from
 * the deco, and does nothing on a finishing screen.
 */
package com.peldatia.android.linedeco.ui.base;

/**
 * The delayed refresh of a detail screen; nothing is done once it is finishing.
 */
class RefreshTask implements Runnable {
    final BaseDecoDetailActivity activity;

    RefreshTask(BaseDecoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.refreshViews();
        }
    }
}
