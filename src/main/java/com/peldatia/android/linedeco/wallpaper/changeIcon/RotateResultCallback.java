/*
 * Receives the wallpaper list that WallpaperRotator.changeWallpaper fetches when no usable cached
 * list exists. It stores the list on the rotator, caches its JSON and the fetch time in
 * preferences so later changes within a day can reuse it, and applies the list's remote settings.
 * It then picks the wallpaper at the requested index and starts its download through the rotator.
 * Fetch errors go straight to the caller's onError.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.content.Context;

import com.peldatia.android.linedeco.LineDecoPreferenceHelper;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaperChangeList;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.util.DecoUtil;
import com.peldatia.android.linedeco.util.StringUtils;

class RotateResultCallback implements ResultCallback<BaseWallpaperChangeList>{
    final WallpaperRotator owner;
    final int index;
    final ResultCallback callback;
final    Context context;
    RotateResultCallback(WallpaperRotator owner, int index, ResultCallback callback,Context context ){
        this.owner = owner;
        this.index = index;
        this.callback = callback;
        this.context = context;
    }
        @Override
        public void onResult(BaseWallpaperChangeList aBaseWallpaperList) {

            // Cleared so cancelPendingRequests does not try to cancel a request that has already
            // answered.
            owner.wallpaperRotateRequest = null;
            TraceLogger.log(owner.TAG, "getWallpaperRotateItem END");
            owner.wallpaperList = aBaseWallpaperList;
            String json = DecoUtil.toJson(owner.wallpaperList);
            // JSON and time are stored only when serialization yields text; changeWallpaper reuses
            // them while less than one day has passed since that time.
            if (StringUtils.isNotEmpty(json)) {
                LineDecoPreferenceHelper.setRandomWallpaperUrlList(json);
                LineDecoPreferenceHelper.setRandomWallpaperDownloadDate(System.currentTimeMillis());
            }
            owner.applyRemoteSettings(aBaseWallpaperList);
            // As on the cached path, an empty list is dropped with its stored copy, no image is
            // loaded, and the caller is told of the failure.
            if (owner.wallpaperList.size() <= 0) {
                owner.clearCachedList();
                callback.onError(ErrorType.UNKNOWN_ERROR);
                return;
            }
            // The index wraps around the list: index 7 with 5 items selects item 2.
            BaseWallpaper wallpaper = owner.wallpaperList.getList().get(index % owner.wallpaperList.size());
            owner.loadWallpaperImage(wallpaper, callback, context);
        }

        @Override
        public void onError(ErrorType error) {
            callback.onError(error);
        }
}
