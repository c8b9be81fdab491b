/*
 * A Runnable for the moment after the image went to the chosen app; it asks the pager activity to
 * try the recommendation for applying a wallpaper from a pack.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.share.recommend.RecommendAction;

/**
 * After the image went to the chosen app: the recommendation that follows applying.
 */
class TargetApplyResultTask implements Runnable {
    private final WallpaperDetailPagerActivity activity;

    TargetApplyResultTask(WallpaperDetailPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tryShowRecommend(RecommendAction.AFTER_APPLY_WALLPAPER_AT_PACK);
    }
}
