/*
 * Passes the share chooser's selected int type, unchanged, to ThemeDetailActivity.shareToLine;
 * this class does not interpret the type itself.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.peldatia.android.linedeco.share.ShareChooser;

/**
 * The share chooser's choice: the theme is sent as a LINE message.
 */
class ShareCallback implements ShareChooser.ShareListener {
    final ThemeDetailActivity activity;

    ShareCallback(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareSelected(int type) {
        activity.shareToLine(type);
    }
}
