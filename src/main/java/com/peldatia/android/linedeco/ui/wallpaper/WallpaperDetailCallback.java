/*
 * Completes a refresh of a cached wallpaper started by refreshWallpaper. It applies the server's
 * item state to the cached object, makes that object the fragment's wallpaper and shows it. Both
 * outcomes set dataLoaded. Both are ignored once the fragment is no longer ready.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseItemState;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.callback.CellDetailLoader;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.share.ShareHelper;
import com.peldatia.android.linedeco.share.ShareTarget;
import com.peldatia.android.linedeco.ui.common.ViewState;
import com.peldatia.android.linedeco.util.FragmentGuard;

class WallpaperDetailCallback implements ResultCallback<BaseItemState> {

    final WallpaperDetailFragment fragment;
    final BaseWallpaper wallpaper;

    WallpaperDetailCallback(WallpaperDetailFragment fragment, BaseWallpaper wallpaper) {
        this.fragment = fragment;
        this.wallpaper = wallpaper;
    }

    @Override
    public void onResult(BaseItemState itemState) {
        if (!FragmentGuard.isFragmentReady(fragment.getActivity(), fragment))
            return;
        if (fragment.stateView != null) {
            fragment.stateView.setState(ViewState.CONTENT);
        }

        if (itemState != null) {
            // A null state keeps the purchased flag the cached wallpaper already had.
            wallpaper.setPurchased(itemState.isPurchased());
        }

        fragment.wallpaper = wallpaper;
        fragment.titleView.setText(fragment.wallpaper.getDisplayName());
        // shareHelper must exist before showWallpaper binds it to ItemDetailDescription.
        fragment.shareHelper = new ShareHelper(fragment.getActivity(), wallpaper, ShareTarget.WALLPAPER);
        fragment.showWallpaper(fragment.wallpaper);

        // 상태 업데이트 적용
        CellDetailLoader.markUpdated(wallpaper.getDecoSeq(), false);
        fragment.dataLoaded = true;
    }

    @Override
    public void onError(ErrorType errorType) {
        if (!FragmentGuard.isFragmentReady(fragment.getActivity(), fragment))
            return;
        if (fragment.stateView != null) {
            // On error the state is set to CONTENT with the error attached. WallpaperLoadCallback
            // uses the ERROR state instead.
            fragment.stateView.setStateWithError(ViewState.CONTENT, errorType);
        }
        fragment.dataLoaded = true;
    }
}
