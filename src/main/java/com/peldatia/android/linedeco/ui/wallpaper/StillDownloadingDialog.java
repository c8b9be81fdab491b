/*
 * A ConfirmDialog built with a title and a message for the pager's still-downloading notice; it
 * keeps the pager activity it was made for and adds no behaviour.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Context;

import com.peldatia.android.linedeco.ui.dialog.ConfirmDialog;

/**
 * Tells the user the wallpaper is still downloading; OK closes it (ConfirmDialog).
 */
class StillDownloadingDialog extends ConfirmDialog {
    private final WallpaperDetailPagerActivity activity;

    StillDownloadingDialog(Context context, WallpaperDetailPagerActivity activity, String title, String message) {
        super(context, title, message);
        this.activity = activity;
    }
}
