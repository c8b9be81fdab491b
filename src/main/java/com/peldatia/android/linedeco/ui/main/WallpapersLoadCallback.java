/*
 * Fills the wallpaper picker once its request returns. The list goes to the fragment in
 * R.id.content, and the state view switches to the list, the empty view, or the error view with
 * retry.
 */
package com.peldatia.android.linedeco.ui.main;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaperList;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.ui.common.ViewState;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperListFragment;

/**
 * Hands the picker's wallpaper list to its list fragment, or shows the error with retry.
 */
class WallpapersLoadCallback implements ResultCallback<BaseWallpaperList> {
    private final WallpaperPickActivity activity;

    WallpapersLoadCallback(WallpaperPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseWallpaperList result) {
        // A reply can arrive after the picker has begun to close, and then its views are left
        // alone.
        if (activity.isFinishing()) {
            return;
        }
        // The fragment may not be attached yet. The list is then dropped, but the state view is
        // still updated.
        WallpaperListFragment fragment = (WallpaperListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment != null) {
            fragment.setWallpapers(result.getList());
        }
        // A reply with no wallpapers shows the empty view instead of a blank list.
        activity.stateView.setState(result.size() == 0 ? ViewState.EMPTY : ViewState.CONTENT);
    }

    @Override
    public void onError(ErrorType errorType) {
        if (!activity.isFinishing()) {
            activity.stateView.setStateWithError(ViewState.ERROR, errorType);
        }
    }
}
