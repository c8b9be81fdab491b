/*
 * Forwards each message to WallpaperChangeService.handleMessage through a weak reference, so a
 * delayed message does not keep the service reachable; after the service is collected, messages
 * are dropped.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.os.Handler;

import java.lang.ref.WeakReference;

class ServiceHandler extends Handler {

    private final WeakReference<WallpaperChangeService> serviceRef;

    ServiceHandler(WallpaperChangeService service) {
        serviceRef = new WeakReference<WallpaperChangeService>(service);
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);

        WallpaperChangeService service = serviceRef.get();
        if (service != null) {
            service.handleMessage(msg);
        }
    }
}
