/*
 * Sends gallery requests through ApiManager and reports through TumblrResultCallback, where null
 * stands for failure. send wraps the callback so that any ErrorType becomes onResult(null).
 * requestMore also stores a received page in GalleryCache before the caller hears of it.
 */
package com.peldatia.android.linedeco.data;

import com.android.volleyextend.request.ApiRequest;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.tumblr.TumblrObj;
import com.peldatia.android.linedeco.bean.tumblr.TumblrPost;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.callback.ResultCallback;

import java.util.List;

/**
 * The gallery's requests to the content server: one post by id ("gallery"), and the next page of
 * posts ("galleryPosts", answered in the Tumblr shape {response:{posts:[...]}}), added to
 * GalleryCache.
 */
public class GalleryRequests {

    public static void requestGallery(long galleryId, final TumblrResultCallback<TumblrPost> callback) {
        send(new ApiRequest("gallery", TumblrPost.class).put("id", galleryId), callback);
    }

    /** Asks for the page after the cached one; an empty page ends the paging. */
    public static void requestMore(final long cacheKey, final TumblrResultCallback<List<TumblrPost>> callback) {
        // The next page comes from the cached number: with page 2 cached it asks for page 3, and a
        // new key (page 0) asks for page 1.
        final int pageNo = GalleryCache.getPageNo(cacheKey) + 1;
        send(new ApiRequest("galleryPosts", TumblrObj.class).put("page", pageNo), new TumblrResultCallback<TumblrObj>() {
            @Override
            public void onResult(TumblrObj result) {
                List<TumblrPost> posts = result == null ? null : result.getResponse().getPosts();
                if (posts != null) {
                    // An empty page sets hasMore to false, and a failed request stores nothing
                    // while the caller gets null.
                    GalleryCache.addPage(cacheKey, posts, !posts.isEmpty(), pageNo);
                }
                callback.onResult(posts);
            }
        });
    }

    private static <T> void send(ApiRequest request, final TumblrResultCallback<T> callback) {
        ApiManager.enqueueRequest(ApiManager.createRequest(request, new ResultCallback<T>() {
            @Override
            public void onResult(T result) {
                callback.onResult(result);
            }

            @Override
            public void onError(ErrorType errorType) {
                // The ErrorType is dropped here, so callers can't tell one failure from another.
                callback.onResult(null);
            }
        }));
    }
}
