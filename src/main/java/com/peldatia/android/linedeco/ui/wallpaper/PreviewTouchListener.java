/*
 * Stops the old preview's timed auto-scroll at the first touch by taking the activity's scroll
 * runnable off the activity's handler.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the old preview cancels the pending automatic scroll; the user scrolls by hand.
 */
class PreviewTouchListener implements View.OnTouchListener {
    private final WallpaperPreviewOldActivity activity;

    PreviewTouchListener(WallpaperPreviewOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.handler.removeCallbacks(activity.scrollRunnable);
        // Returning false leaves the touch unconsumed, so the scroll view still gets it and the
        // user scrolls by hand.
        return false;
    }
}
