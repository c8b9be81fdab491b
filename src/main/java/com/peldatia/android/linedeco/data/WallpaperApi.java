/*
 * Builds ApiRequests for wallpaper lists, single wallpapers, likes and component use, and queues
 * them through ApiManager.createRequest and enqueueRequest. loadMore works with DecoListCache: it
 * reads the cached page number and source to build the request, appends the answer to the cache,
 * then forwards it.
 */
package com.peldatia.android.linedeco.data;

import android.app.Activity;

import com.android.volleyextend.request.ApiRequest;
import com.android.volleyextend.request.ApiRequests;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.Wallpaper;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaperList;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallpaper requests of the old wallpaper screens, sent through ApiManager's request queue.
 */
public class WallpaperApi {
    /**
     * Size of the picker's first page and of each loadMore page.
     */
    static final int PAGE_SIZE = 30;

    /** A page of old-version wallpapers as the server answers it. */
    static class Page {
        List<Wallpaper> list;
        boolean hasMore;
    }

    /** The first page of all wallpapers, for the picker. */
    public static void requestWallpapers(ResultCallback<BaseWallpaperList> callback) {
        ApiManager.enqueueRequest(ApiManager.createRequest(ApiRequests.decoList(DecoType.WALLPAPER, null, 0, PAGE_SIZE, 1, 0), callback));
    }

    /** One wallpaper of the pager, by its seq. */
    public static void requestWallpaper(int seq, ResultCallback<Wallpaper> callback) {
        ApiManager.enqueueRequest(ApiManager.createRequest(new ApiRequest("wallpaper", Wallpaper.class).put("seq", seq), callback));
    }

    /** Likes or unlikes the wallpaper; the answer is the wallpaper in its new state. */
    public static void toggleLike(Wallpaper wallpaper, ResultCallback<Wallpaper> callback) {
        // flag is the inverse of the current liked state, so the request asks for the opposite
        // state; the wallpaper object itself is not changed here.
        ApiManager.enqueueRequest(ApiManager.createRequest(new ApiRequest("wallpaperLike", Wallpaper.class)
                .put("seq", wallpaper.getSeq()).put("flag", !wallpaper.isLiked()), callback));
    }

    /**
     * The page after the one cached under the key, of its collection or list type; it is added to
     * DecoListCache before the callback hears of the new wallpapers.
     */
    public static void loadMore(Activity activity, final long cacheKey, final ResultCallback<List<Wallpaper>> callback) {
        // A cached page 1 gives page 2; a key never stored gives page 1, since DecoListCache
        // defaults to 0.
        final int pageNo = DecoListCache.getPageNo(cacheKey) + 1;
        ApiRequest request = new ApiRequest("wallpaperPage", Page.class).put("page", pageNo).put("limit", PAGE_SIZE);
        // A list type takes precedence over a collection; with neither, collectionSeq's default -1
        // is sent.
        if (DecoListCache.getDecoListType(cacheKey) != null) {
            request.put("listType", DecoListCache.getDecoListType(cacheKey).name());
        } else {
            request.put("collectionSeq", DecoListCache.getCollectionSeq(cacheKey));
        }
        ApiManager.enqueueRequest(ApiManager.createRequest(request, new ResultCallback<Page>() {
            @Override
            public void onResult(Page page) {
                // A null list becomes an empty one, so append and the callback always receive a
                // list.
                List<Wallpaper> list = page.list == null ? new ArrayList<Wallpaper>() : page.list;
                // append ignores a key that was removed or evicted in the meantime, yet the
                // callback still receives the list.
                DecoListCache.append(cacheKey, list, page.hasMore, pageNo);
                callback.onResult(list);
            }

            @Override
            public void onError(ErrorType errorType) {
                // Errors leave the cache unchanged and pass the ErrorType straight on.
                callback.onError(errorType);
            }
        }));
    }

    /** Tells the server a collection component was used; no answer is read. */
    public static void reportComponentUse(int componentSeq) {
        ApiManager.enqueueRequest(ApiManager.createRequest(new ApiRequest("componentUse", Object.class).put("componentSeq", componentSeq), (ResultCallback<Object>) null));
    }
}
