/*
 * Turns ApplyResult codes from a wallpaper change into WallpaperChangeService state and UI
 * updates. Code 1 only hides the loading indicator. Code 0 clears the changing flag, shows the
 * menu, may schedule message 1, stores the item, replies once to a waiting messenger and schedules
 * message 0. Code -1 shows a toast and dismisses, any other code dismisses, and onError stops the
 * service.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.util.log.Logger;

class ServiceResultCallback implements ResultCallback<ApplyResult> {
    final WallpaperChangeService service;
    ServiceResultCallback(WallpaperChangeService service ){
        this.service = service;
    }
    @Override
    public void onResult(ApplyResult result) {
        switch (result.getResultCode()) {
            case -1: // failure
                Toast.makeText(LineDecoApplication.getAppContext(), R.string.android_purchase_network_error, Toast.LENGTH_SHORT).show();
                service.dismiss();
                break;
            case 0: // wallpaper applied

                service.changing = false;
                TraceLogger.log(service.TAG, "shortcutManager::onResult");

                // Since isShown() was just false, show is called with true.
                if (!service.menuController.isShown()) {
                    service.menuController.show(!service.menuController.isShown(), null);
                }

                if (!service.menuController.isAnimating()) {
                    // Message 1 is scheduled only after more changes than animationVisibleCount,
                    // and then only once if animationShowOnce is set: with a count of 3, a
                    // changeCount of 4 triggers it.
                    if (service.changeCount > service.animationVisibleCount && (!service.animationShowOnce || !service.animationShown)) {
                        service.animationShown = true;
                        service.handler.sendEmptyMessageDelayed(1, 300);
                    }
                }
                service.currentItem = result.getItem();
                if (service.replyMessenger != null) {
                    Message msg = Message.obtain(null, 2);
                    try {
                        service.replyMessenger.send(msg);
                        // Cleared only after a successful send, so after a RemoteException the
                        // messenger is tried again on the next code 0 result.
                        service.replyMessenger = null;
                    } catch (RemoteException e) {
                        Logger.error(service.TAG, Log.getStackTraceString(e));
                    }
                }
                // The count is reset here and in onError, so it starts from zero after every
                // finished or failed change.
                service.requestCount = 0;
                service.onWallpaperChanged();
                service.handler.sendEmptyMessageDelayed(0, service.menuHideDelay);

                break;
            case 1: // wallpaper downloaded
                Logger.debug(service.TAG, "WALLPAPER_DOWNLOAD_COMPLETE");
                service.menuController.hideLoading();
                break;

            default:
                service.dismiss();
                break;
        }
    }

    @Override
    public void onError(ErrorType error) {
        service.changing = false;
        service.menuController.hideLoading();
        Toast.makeText(LineDecoApplication.getAppContext(), R.string.android_purchase_network_error, Toast.LENGTH_SHORT).show();
        service.stopSelf();
        service.requestCount = 0;
    }
}
