/*
 * Handles the confirm button of the event share prompt by passing the wallpaper the pager shows at
 * click time to DecoUtil.shareToLine.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

import com.peldatia.android.linedeco.bean.ShareContent;
import com.peldatia.android.linedeco.util.DecoUtil;

/**
 * The user agreed to share the event item's deco to LINE, which unlocks it.
 */
class ShareConfirmListener implements View.OnClickListener {
    private final WallpaperDetailPagerActivity activity;
    private final ShareContent content;

    ShareConfirmListener(WallpaperDetailPagerActivity activity, ShareContent content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // The wallpaper is read when the button is clicked, so a page change while the prompt is
        // open changes what is shared.
        DecoUtil.shareToLine(activity, activity.currentWallpaper());
    }
}
