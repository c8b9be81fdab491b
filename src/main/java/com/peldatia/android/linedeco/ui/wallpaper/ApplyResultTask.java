/*
 * Runnable that asks the wallpaper pager to try showing the recommendation tied to applying a
 * wallpaper from a pack, so this step can be passed around as a Runnable.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.share.recommend.RecommendAction;

/**
 * After the image went to the app chosen in the system's chooser: the recommendation that follows applying.
 */
class ApplyResultTask implements Runnable {
    private final WallpaperDetailPagerActivity activity;

    ApplyResultTask(WallpaperDetailPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tryShowRecommend(RecommendAction.AFTER_APPLY_WALLPAPER_AT_PACK);
    }
}
