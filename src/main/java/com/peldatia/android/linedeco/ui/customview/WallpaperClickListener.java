/*
 * Holds one wallpaper and its list position, is created on each bind by WallpaperListAdapter, and
 * reports a thumbnail tap to the list view's click listener when one is set.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;

class WallpaperClickListener implements View.OnClickListener {
    final WallpaperListAdapter adapter;
    final BaseWallpaper wallpaper;
    final int position;

    WallpaperClickListener(WallpaperListAdapter adapter, BaseWallpaper wallpaper, int position) {
        this.adapter = adapter;
        this.wallpaper = wallpaper;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The list view's listener is read at tap time, so a listener set after binding still
        // receives the tap.
        if (adapter.listView.clickListener != null) {
            adapter.listView.clickListener.onWallpaperClick(wallpaper, position);
        }
    }
}
