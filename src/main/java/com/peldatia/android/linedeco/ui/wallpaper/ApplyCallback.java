/*
 * Reports whether the profile image was set. If the activity is still open, TRUE shows a success
 * toast and asks the pager to try the recommendation that follows applying. FALSE and null both
 * take the error toast.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.widget.Toast;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.share.recommend.RecommendAction;

/**
 * The LINE profile image was set (or not).
 */
class ApplyCallback implements ResultCallback<Boolean> {
    private final WallpaperDetailPagerActivity activity;

    ApplyCallback(WallpaperDetailPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean applied) {
        if (activity.isFinishing()) {
            return;
        }
        if (Boolean.TRUE.equals(applied)) {
            Toast.makeText(activity, R.string.wallpaper_line_profile_applied, Toast.LENGTH_SHORT).show();
            activity.tryShowRecommend(RecommendAction.AFTER_APPLY_WALLPAPER_AT_PACK);
        } else {
            // The error toast is reused here; onError does not read the null error type.
            onError(null);
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        Toast.makeText(activity, R.string.error_try_again, Toast.LENGTH_SHORT).show();
    }
}
