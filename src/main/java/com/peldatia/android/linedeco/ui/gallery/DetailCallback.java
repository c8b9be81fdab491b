/*
 * Receives a post and shows its info in the activity's header.
 */
package com.peldatia.android.linedeco.ui.gallery;

import com.peldatia.android.linedeco.bean.tumblr.TumblrPost;
import com.peldatia.android.linedeco.data.TumblrResultCallback;

/**
 * Shows the selected page's post in the header once the page is loaded.
 */
class DetailCallback implements TumblrResultCallback<TumblrPost> {
    private final GalleryDetailPagerActivity activity;

    DetailCallback(GalleryDetailPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(TumblrPost post) {
        // A null post or a finishing activity is ignored, so a late result does not touch a
        // closing screen.
        if (post != null && !activity.isFinishing()) {
            activity.showPostInfo(post);
        }
    }
}
