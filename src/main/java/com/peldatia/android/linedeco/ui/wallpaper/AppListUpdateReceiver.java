/*
 * The detail fragment registers this receiver in onCreate and unregisters it in onDestroy. On each
 * broadcast it logs the action and asks the fragment's share helper to refresh.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.util.log.Logger;

/**
 * 앱 목록이 업데이트 되었을 때 공유 정보를 갱신하는 리시버
 */
class AppListUpdateReceiver extends BroadcastReceiver {
    final WallpaperDetailFragment fragment;

    AppListUpdateReceiver(WallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log(WallpaperDetailFragment.TAG, "appListUpdateBR onReceive:" + intent.getAction());
        synchronized (this) {
            // shareHelper stays null until a load or item-state callback creates it, so a
            // broadcast before then does nothing.
            if (fragment.shareHelper != null) {
                fragment.shareHelper.refresh(0L);
            }
        }
    }
}
