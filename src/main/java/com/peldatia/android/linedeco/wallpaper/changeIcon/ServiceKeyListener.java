/*
 * Dismisses the service on every key event, both down and up; returning false leaves the event
 * unconsumed.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.view.KeyEvent;
import android.view.View;

class ServiceKeyListener implements View.OnKeyListener {

    final WallpaperChangeService service;
    ServiceKeyListener(WallpaperChangeService service){
        this.service = service;
    }
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            service.dismiss();
            return false;
        }
}
