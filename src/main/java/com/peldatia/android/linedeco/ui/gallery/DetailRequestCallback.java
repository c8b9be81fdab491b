/*
 * Handles the result of loading one post for the detail screen, then builds the pager.
 */
package com.peldatia.android.linedeco.ui.gallery;

import com.peldatia.android.linedeco.bean.tumblr.TumblrPost;
import com.peldatia.android.linedeco.data.GalleryCache;
import com.peldatia.android.linedeco.data.TumblrResultCallback;

import java.util.Collections;

/**
 * The post named by gallery_id: when the cache holds no posts yet, it becomes the first page
 * (more pages follow from the start); then the pager is built.
 */
class DetailRequestCallback implements TumblrResultCallback<TumblrPost> {
    private final GalleryDetailPagerActivity activity;

    DetailRequestCallback(GalleryDetailPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(TumblrPost post) {
        if (activity.isFinishing()) {
            return;
        }
        long key = activity.getCacheKey();
        // Seeds the cache only when it holds no posts for this key, so posts already cached stay
        // as they are.
        if (post != null && GalleryCache.getItems(key).isEmpty()) {
            GalleryCache.initCache(key);
            GalleryCache.restoreState(key, Collections.singletonList(post), true, 0);
        }
        // Runs even when the post is null or the cache was already filled, so the pager is always
        // built unless the activity is finishing.
        activity.setupPager();
    }
}
