/*
 * Redraws ThemeDetailActivity's favourite state on every intent it receives, without reading the
 * intent. Which broadcasts reach it depends on how the activity registers it.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Held for the whole life of the theme detail; shows the theme's current favourite state again.
 */
class ThemeFavoriteReceiver extends BroadcastReceiver {
    final ThemeDetailActivity activity;

    ThemeFavoriteReceiver(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshFavoriteState();
    }
}
