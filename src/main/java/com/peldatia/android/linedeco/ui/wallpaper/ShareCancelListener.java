/*
 * Handles the decline button of the event share prompt: it only shows a toast saying that the item
 * stays locked, and it changes no state.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.util.ToastUtil;

/**
 * The user declined to share the event item: it stays locked, as the toast says.
 */
class ShareCancelListener implements View.OnClickListener {
    private final WallpaperDetailPagerActivity activity;

    ShareCancelListener(WallpaperDetailPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.show(activity, activity.getString(R.string.lineshare_event_wallpaper_decopack_confirm_msg), 58, 270);
    }
}
