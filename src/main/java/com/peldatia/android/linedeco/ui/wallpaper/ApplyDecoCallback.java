/*
 * Runs when the server answers a wallpaper use request. If the activity is still open, a success
 * starts the pager's wallpaper applier, and an error shows a retry toast.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.widget.Toast;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.callback.ResultCallback;

/**
 * The server let the wallpaper be used: the apply steps start with the target choice.
 */
class ApplyDecoCallback implements ResultCallback<BaseWallpaper> {
    private final WallpaperDetailPagerActivity activity;

    ApplyDecoCallback(WallpaperDetailPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseWallpaper result) {
        if (!activity.isFinishing()) {
            // The wallpaper applied is the one on the currently shown page, read at this moment,
            // not the server's result object.
            activity.wallpaperApplier.apply(activity.currentWallpaper(), true);
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (!activity.isFinishing()) {
            Toast.makeText(activity, R.string.error_try_again, Toast.LENGTH_SHORT).show();
        }
    }
}
