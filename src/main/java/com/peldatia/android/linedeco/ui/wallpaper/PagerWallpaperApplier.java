/*
 * Connects the pager to WallpaperApplier. The image path comes from the current page, and each
 * target choice becomes a screen started for a result. The system, single-app and other-apps
 * targets all go through the filter screen with AppConstants.filterImagePath and the wallpaper
 * attached; the profile target goes to the crop screen instead. After applying, the base behavior
 * runs only when the pager shows no recommendation.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.pm.ResolveInfo;

import com.peldatia.android.linedeco.AppConstants;
import com.peldatia.android.linedeco.bean.Wallpaper;
import com.peldatia.android.linedeco.share.recommend.RecommendAction;
import com.peldatia.android.linedeco.share.recommend.RecommendListener;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.WallpaperApplier;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.filter.WallpaperFilterActivity;

/**
 * The pager's apply steps per target, each a screen whose result the pager reads by request
 * code: the filter before the system wallpaper (201), another app (781) or the system's chooser
 * (782); the crop screen before the LINE profile image (779).
 */
class PagerWallpaperApplier extends WallpaperApplier {
    private final WallpaperDetailPagerActivity pager;

    PagerWallpaperApplier(WallpaperDetailPagerActivity pager, RecommendListener listener) {
        super(pager, listener);
        this.pager = pager;
    }

    @Override
    protected String getImagePath(Wallpaper wallpaper) {
        PageItem item = pager.getCurrentItem();
        // Null until the current page has finished its download, so applying before the file is
        // complete gets no path.
        return item == null || !item.isDownloaded() ? null : item.getFilePath();
    }

    @Override
    protected void onSystemSelected(Wallpaper wallpaper) {
        startFilter(wallpaper, 201);
    }

    @Override
    protected void onLineProfileSelected(Wallpaper wallpaper) {
        pager.openCropActivity(AppConstants.filterImagePath);
    }

    @Override
    protected void onAppSelected(ResolveInfo app, Wallpaper wallpaper) {
        // The chosen app is stored in the activity's static resolveInfo field before the filter
        // starts, because only the request code goes with the filter screen.
        WallpaperDetailPagerActivity.resolveInfo = app;
        startFilter(wallpaper, 781);
    }

    @Override
    protected void onOtherAppsSelected(Wallpaper wallpaper) {
        startFilter(wallpaper, 782);
    }

    @Override
    protected void onApplied(Wallpaper wallpaper) {
        // A true return means a recommendation took over, so the base onApplied is skipped.
        if (!pager.tryShowRecommend(RecommendAction.AFTER_APPLY_WALLPAPER_AT_PACK)) {
            super.onApplied(wallpaper);
        }
    }

    private void startFilter(Wallpaper wallpaper, int requestCode) {
        pager.startActivityForResult(WallpaperFilterActivity.createIntent(pager, AppConstants.filterImagePath)
                .putExtra("baseWallpaper", wallpaper), requestCode);
    }
}
