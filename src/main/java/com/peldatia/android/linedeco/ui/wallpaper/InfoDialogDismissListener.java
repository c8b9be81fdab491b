/*
 * Re-enables the action bar info button when the info dialog closes, looking the button up with
 * findViewById each time. It is paired with InfoDialogShowListener, which turns the button off on
 * show.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.DialogInterface;

import com.peldatia.android.linedeco.R;

/**
 * The info dialog closed: the info button works again.
 */
class InfoDialogDismissListener implements DialogInterface.OnDismissListener {
    private final WallpaperDetailPagerActivity activity;

    InfoDialogDismissListener(WallpaperDetailPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.findViewById(R.id.action_bar_info_button).setEnabled(true);
    }
}
