package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.ui.common.bricklist.BrickListLoadMoreListener;

/**
 * Each load-more asks for the adapter's current pageNumber. That number advances only after a
 * non-empty page arrives.
 */
class LoadMoreListener implements BrickListLoadMoreListener {
    final WallpaperDetailFragment fragment;

    LoadMoreListener(WallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.cardAdapter.requestData();
    }
}
