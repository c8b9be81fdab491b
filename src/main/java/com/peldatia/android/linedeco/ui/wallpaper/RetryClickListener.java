/*
 * Retry handler for the fragment's state view. Each click calls fetchWallpaper, which shows the
 * loading state and requests the full wallpaper again.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final WallpaperDetailFragment fragment;

    RetryClickListener(WallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.fetchWallpaper();
    }
}
