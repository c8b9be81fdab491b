/*
 * Disables the action bar info button when the info dialog appears. InfoDialogDismissListener
 * turns it back on, so the button is off for exactly as long as the dialog shows.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.DialogInterface;

import com.peldatia.android.linedeco.R;

/**
 * While the info dialog shows, the info button is off.
 */
class InfoDialogShowListener implements DialogInterface.OnShowListener {
    private final WallpaperDetailPagerActivity activity;

    InfoDialogShowListener(WallpaperDetailPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        activity.findViewById(R.id.action_bar_info_button).setEnabled(false);
    }
}
