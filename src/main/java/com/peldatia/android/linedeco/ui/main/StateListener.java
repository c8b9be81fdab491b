package com.peldatia.android.linedeco.ui.main;

import android.view.View;

/**
 * The picker's retry button: asks for the wallpapers again.
 */
class StateListener implements View.OnClickListener {
    private final WallpaperPickActivity activity;

    StateListener(WallpaperPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadWallpapers();
    }
}
