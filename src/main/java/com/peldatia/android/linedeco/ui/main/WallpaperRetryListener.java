/*
 * Makes the picker's retry button call loadWallpapers again, the same call that made the first
 * request.
 */
package com.peldatia.android.linedeco.ui.main;

import android.view.View;

/**
 * The picker's retry button: asks for the wallpapers again.
 */
class WallpaperRetryListener implements View.OnClickListener {
    private final WallpaperPickActivity activity;

    WallpaperRetryListener(WallpaperPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadWallpapers();
    }
}
