package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Intent;

import com.peldatia.android.linedeco.bean.Wallpaper;
import com.peldatia.android.linedeco.share.ShareHelper2;
import com.peldatia.android.linedeco.ui.share.line.LineMessageSendActivity;

/**
 * The share chooser's choice for the pager's wallpaper: its share content goes out as a LINE
 * message.
 */
class ShareCallback implements ShareHelper2.ShareListener {
    private final WallpaperDetailPagerActivity activity;

    ShareCallback(WallpaperDetailPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareSelected(int type) {
        Wallpaper wallpaper = activity.currentWallpaper();
        if (wallpaper != null) {
            activity.startActivity(new Intent(activity, LineMessageSendActivity.class)
                    .putExtra("share_content", wallpaper.getShareContent()).putExtra("type", type));
        }
    }
}
