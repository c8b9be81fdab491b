/*
 * Opens the wallpaper detail pager for a wallpaper tapped in a widget pack's list. It builds the
 * arguments from the wallpaper's deco seq with WallpaperDetailPagerActivity.createArguments and
 * starts the pager for a result from the held WidgetPackDetailActivity.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.content.Intent;

import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.ui.customview.WallpaperListView;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperDetailPagerActivity;

/**
 * A wallpaper of the pack opens the wallpaper screen; its result comes back as request 105.
 */
class WallpaperClickListener implements WallpaperListView.OnWallpaperClickListener {
    final WidgetPackDetailActivity activity;

    WallpaperClickListener(WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWallpaperClick(BaseWallpaper wallpaper, int position) {
        Intent intent = new Intent(activity, WallpaperDetailPagerActivity.class)
                .putExtras(WallpaperDetailPagerActivity.createArguments(wallpaper.getDecoSeq(), false, true));
        // Request code 105 is also the code WidgetApplyCallback uses to start the clock editor.
        activity.startActivityForResult(intent, 105);
    }
}
