/*
 * Fills the pager's header, like state, download button and banner from a page's loaded wallpaper,
 * and enables the like button.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.bean.Wallpaper;
import com.peldatia.android.linedeco.data.LoadCallback;

/**
 * Shows the selected page's wallpaper in the pager's header, like button, use button and banner.
 */
class DecoLoadCallback implements LoadCallback<Wallpaper> {
    private final WallpaperDetailPagerActivity activity;

    DecoLoadCallback(WallpaperDetailPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Wallpaper wallpaper) {
        // A page that finished loading after the user moved on is not the one shown.
        if (activity.isFinishing() || wallpaper == null || activity.currentWallpaper() != wallpaper) {
            return;
        }
        // The check above compares references, so a different object for the same wallpaper is
        // skipped as well.
        activity.updateHeader(wallpaper);
        activity.setLikeState(wallpaper.isLiked());
        activity.favoriteButton.setEnabled(true);
        activity.updateDownloadButton();
        activity.showBanner(wallpaper.getBanner());
    }
}
