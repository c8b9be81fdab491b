/*
 * Appends newly loaded posts to the activity's pager and refreshes it.
 */
package com.peldatia.android.linedeco.ui.gallery;

import com.peldatia.android.linedeco.bean.tumblr.TumblrPost;
import com.peldatia.android.linedeco.data.TumblrResultCallback;

import java.util.List;

/**
 * Adds the next page of posts (already put in GalleryCache) to the pager.
 */
class MoreRequestCallback implements TumblrResultCallback<List<TumblrPost>> {
    private final GalleryDetailPagerActivity activity;

    MoreRequestCallback(GalleryDetailPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<TumblrPost> posts) {
        // A null adapter means the pager is not built yet, and the posts are then dropped here.
        if (posts != null && !posts.isEmpty() && !activity.isFinishing() && activity.adapter != null) {
            // Appending keeps the positions of existing pages, so the current page does not move.
            activity.adapter.getItems().addAll(posts);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
