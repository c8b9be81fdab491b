package com.peldatia.android.linedeco.data;

import com.android.volleyextend.request.ApiRequests;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaperList;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.callback.ResultCallback;

/**
 * The wallpaper requests of the old wallpaper screens, sent through ApiManager's request queue.
 */
public class WallpaperApi {
    static final int PAGE_SIZE = 30;

    /** The first page of all wallpapers, for the picker. */
    public static void requestWallpapers(ResultCallback<BaseWallpaperList> callback) {
        ApiManager.enqueueRequest(ApiManager.createRequest(ApiRequests.decoList(DecoType.WALLPAPER, null, 0, PAGE_SIZE, 1, 0), callback));
    }
}
