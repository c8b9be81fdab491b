/*
 * Forwards to ShareHelper.share, so both names open the same chooser.
 */
package com.peldatia.android.linedeco.share;

import android.app.Activity;

/**
 * Opens the share chooser (the wallpaper pager's name for it).
 */
public class ShareLauncher {
    public static void launch(Activity activity, ShareChooser.ShareListener listener) {
        ShareHelper.share(activity, listener);
    }
}
