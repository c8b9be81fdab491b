/*
 * Click listener for the retry view. It calls loadInitialData straight from the click, without the
 * isFinishing check that InitialLoadRunnable makes.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

/**
 * The collection screen's retry after its first load failed: loads it again.
 */
class InitialLoadRetryListener implements View.OnClickListener {
    private final WallpaperNewCollectionActivity activity;

    InitialLoadRetryListener(WallpaperNewCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadInitialData();
    }
}
