package com.peldatia.android.linedeco.ui.theme;

import android.content.Intent;

import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.ui.customview.WallpaperListView;

/**
 * A wallpaper of the pack opens the wallpaper screen; its result (applied, kept, saved) comes
 * back as request 105.
 */
class WallpaperClickListener implements WallpaperListView.OnWallpaperClickListener {
    /** The wallpaper screen, named here while that screen is out of the build. */
    static final String WALLPAPER_SCREEN = "com.peldatia.android.linedeco.ui.wallpaper.WallpaperDetailPagerActivity";

    final ThemeDetailActivity activity;

    WallpaperClickListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWallpaperClick(BaseWallpaper wallpaper, int position) {
        Intent intent = new Intent().setClassName(activity, WALLPAPER_SCREEN);
        intent.putExtra("wallpaper_seq", wallpaper.getDecoSeq());
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, 105);
    }
}
