/*
 * Holds a fixed RecommendAction and runs ThemeDetailActivity.runRecommendAction with it whenever
 * this Runnable is run, so the call can be posted and run later.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.peldatia.android.linedeco.share.recommend.RecommendAction;

/**
 * Posted after a wallpaper of the pack was applied, kept or saved.
 */
class RecommendRunnable implements Runnable {
    final ThemeDetailActivity activity;
    final RecommendAction action;

    RecommendRunnable(ThemeDetailActivity activity, RecommendAction action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        activity.runRecommendAction(action);
    }
}
