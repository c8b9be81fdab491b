/*
 * Result of asking for the pager's next page. A non-empty list makes the pager refresh through
 * onDataChanged. An empty list or an error leaves the pager as it is.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.Wallpaper;
import com.peldatia.android.linedeco.callback.ResultCallback;

import java.util.List;

/**
 * The next page is in the cache: the pager shows it.
 */
class LoadMoreCallback implements ResultCallback<List<Wallpaper>> {
    private final WallpaperDetailPagerActivity activity;

    LoadMoreCallback(WallpaperDetailPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<Wallpaper> result) {
        // The list is not checked for null, so the result must be an empty list rather than null.
        if (!result.isEmpty()) {
            activity.onDataChanged();
        }
    }

    @Override
    public void onError(ErrorType errorType) {
    }
}
