/*
 * Re-enables the pager's favoriteButton when the filter dialog closes. A cancel also leads to a
 * dismiss, so this runs on every close.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.DialogInterface;

/**
 * The filter dialog closed: the like button works again.
 */
class FilterDialogDismissListener implements DialogInterface.OnDismissListener {
    private final WallpaperDetailPagerActivity activity;

    FilterDialogDismissListener(WallpaperDetailPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.favoriteButton.setEnabled(true);
    }
}
