/*
 * Builds a plain-text share of the current gallery post and opens the system chooser for it. The
 * pager activity's cache key selects both the post list and the position, so both must already be
 * cached under that key when the button is clicked.
 */
package com.peldatia.android.linedeco.ui.gallery;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.tumblr.TumblrPost;
import com.peldatia.android.linedeco.callback.ImageUrlResolver;
import com.peldatia.android.linedeco.data.GalleryCache;

import java.util.List;

/**
 * Shares the selected post (its title and photo link) through the system's share sheet.
 */
class ShareClickListener implements View.OnClickListener {
    private final GalleryDetailPagerActivity activity;

    ShareClickListener(GalleryDetailPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<TumblrPost> posts = GalleryCache.getItems(activity.getCacheKey());
        int position = GalleryCache.getPosition(activity.getCacheKey());
        // An out-of-range position, for example -1 or a stale index after the list shrank, makes
        // the click do nothing, and the button image is not changed.
        if (position < 0 || position >= posts.size()) {
            return;
        }
        TumblrPost post = posts.get(position);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, post.getTitle() + " " + ImageUrlResolver.getImageUrl(post.getListPhotoUrl()));
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.android_share)));
        ((ImageView) v).setImageResource(R.drawable.btn_share_changed);
    }
}
