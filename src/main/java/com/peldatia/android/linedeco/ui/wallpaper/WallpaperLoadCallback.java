/*
 * Handles the full wallpaper fetch started by fetchWallpaper. A null wallpaper, or one with a
 * sequence of 0 or less, finishes the activity. One for which DialogFactory.isAllowedForDeco
 * returns true shows the not-on-sale error. Otherwise the wallpaper is stored on the fragment, the
 * share helper and title are set, the detail is shown and follow-up requests are sent. Errors show
 * the error state, and any result after the fragment is no longer ready is ignored.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.bean.DecoPriceType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.callback.CacheType;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.callback.ViewAction;
import com.peldatia.android.linedeco.share.ShareHelper;
import com.peldatia.android.linedeco.share.ShareTarget;
import com.peldatia.android.linedeco.ui.common.ViewState;
import com.peldatia.android.linedeco.util.DialogFactory;
import com.peldatia.android.linedeco.util.FragmentGuard;

class WallpaperLoadCallback implements ResultCallback<BaseWallpaper> {
    final WallpaperDetailFragment fragment;

    WallpaperLoadCallback(WallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(BaseWallpaper wallpaper) {
        if (!FragmentGuard.isFragmentReady(fragment.getActivity(), fragment)) {
            return;
        }

        // 유효하지 않은 배경화면이면 종료
        if (wallpaper == null || wallpaper.getWallpaperSeq() <= 0) {
            fragment.getActivity().finish();
        } else if (DialogFactory.isAllowedForDeco(wallpaper, fragment.shouldCheckUpdate())) {
            // dataLoaded stays false on this path and on the finish path above.
            fragment.stateView.setStateWithError(ViewState.ERROR, ErrorType.NOT_ONSALE);
        } else {
            fragment.wallpaper = wallpaper;

            CacheType cacheType = fragment.getCacheType();
            // Only wallpapers opened from a tab list get the fragment's tabSeq.
            if (cacheType != null && cacheType.equals(CacheType.TAB_LIST))
                fragment.wallpaper.setTabSeq(fragment.tabSeq);

            // Must be created before showWallpaper, which passes it to the description view in
            // bindWallpaper.
            fragment.shareHelper = new ShareHelper(fragment.getActivity(), fragment.wallpaper, ShareTarget.WALLPAPER);

            fragment.titleView.setText(wallpaper.getDisplayName());

            fragment.showWallpaper(wallpaper);

            fragment.dataLoaded = true;

            // Sent after the detail is shown, with the wallpaper's tags under the VIEW action.
            ApiManager.startBatchTask(ViewAction.VIEW, fragment.wallpaper.getTags());

            // 유료 미구매 체크
            if (fragment.wallpaper.getPriceType() == DecoPriceType.PAID && !fragment.wallpaper.isPurchased()) {
                // A paid wallpaper that is not purchased triggers an extra request with its deco
                // type number and wallpaper sequence.
                ApiManager.requestWithDefault(fragment.wallpaper.getDecoType().getTypeNo(), fragment.wallpaper.getWallpaperSeq());
            }

            // 무료 기간이 지난 경우 공유 비활성
            fragment.setShareEnabled(!wallpaper.isPastFree());
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (!FragmentGuard.isFragmentReady(fragment.getActivity(), fragment)) {
            return;
        }

        if (fragment.stateView != null) {
            // Load errors use the ERROR state with the error type. dataLoaded is still set to
            // true.
            fragment.stateView.setStateWithError(ViewState.ERROR, errorType);
        }
        fragment.dataLoaded = true;
    }
}
