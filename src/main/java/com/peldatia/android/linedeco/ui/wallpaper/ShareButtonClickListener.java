/*
 * Forwards a tap on the collection screen's share button to the activity's shareCollection and
 * adds no logic of its own.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

/**
 * The collection screen's share button.
 */
class ShareButtonClickListener implements View.OnClickListener {
    private final WallpaperNewCollectionActivity activity;

    ShareButtonClickListener(WallpaperNewCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareCollection();
    }
}
