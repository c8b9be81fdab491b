/*
 * Runs later on the activity's handler to center a wide preview, reading the activity's widths and
 * writing its scroll fields.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

/**
 * Smooth-scrolls the old preview sideways to the middle of an image wider than the screen.
 */
class ScrollRunnable implements Runnable {
    private final WallpaperPreviewOldActivity activity;

    ScrollRunnable(WallpaperPreviewOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.backPressed || activity.scrollView == null) {
            return;
        }
        activity.scrollStarted = true;
        // Half the overflow centers the image: a preview 1440 wide on a 1080 screen gives an
        // offset of 180.
        activity.scrollOffset = (activity.previewWidth - activity.screenWidth) / 2;
        activity.scrollView.smoothScrollTo(activity.scrollOffset, 0);
    }
}
