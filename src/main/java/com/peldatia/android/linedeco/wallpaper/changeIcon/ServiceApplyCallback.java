/*
 * Completion listener for an apply started by WallpaperChangeService: it records the applied item,
 * hides the loading indicator, clears the changing flag and schedules message 0 after the
 * service's menuHideDelay.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import com.peldatia.android.linedeco.wallpaper.changeIcon.listener.ApplyListener;
import com.peldatia.android.linedeco.wallpaper.changeIcon.model.WallpaperItem;

class ServiceApplyCallback implements ApplyListener{
    final WallpaperChangeService service;
    ServiceApplyCallback(WallpaperChangeService service){
        this.service = service;
    }
    @Override
    public void onApplied(WallpaperItem item) {
        service.currentItem = item;
        service.menuController.hideLoading();
        service.changing = false;
        service.handler.sendEmptyMessageDelayed(0, service.menuHideDelay);
    }
}
