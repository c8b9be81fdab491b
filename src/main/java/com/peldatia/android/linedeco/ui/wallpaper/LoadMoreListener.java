/*
 * Load-more hook for a brick list, built for either the detail fragment or the collection
 * activity. Each constructor sets one of the two fields and leaves the other null.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.ui.common.bricklist.BrickListLoadMoreListener;

class LoadMoreListener implements BrickListLoadMoreListener {
    final WallpaperDetailFragment fragment;
    final WallpaperNewCollectionActivity activity;

    LoadMoreListener(WallpaperDetailFragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    /** The collection screen's footer: its end of list loads the next page. */
    LoadMoreListener(WallpaperNewCollectionActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // With a fragment, the adapter requests the next page of related cards. Otherwise the
        // activity handles reaching the end of the list.
        if (fragment != null) {
            fragment.cardAdapter.requestData();
        } else {
            activity.onListScrolledToEnd();
        }
    }
}
