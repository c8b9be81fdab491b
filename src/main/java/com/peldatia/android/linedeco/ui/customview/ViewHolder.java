/*
 * Caches the thumbnail and title views of one wallpaper row so WallpaperListAdapter can reuse
 * them.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.widget.TextView;

class ViewHolder {
    final WallpaperListAdapter owner;
    RatioImageView thumbnailView;
    TextView titleView;

    ViewHolder(WallpaperListAdapter owner) {
        this.owner = owner;
    }
}
