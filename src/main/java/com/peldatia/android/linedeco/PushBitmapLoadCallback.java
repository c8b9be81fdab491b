/*
 * Receives the extra-image load started by PushIntentService.dispatchPush and always moves on to
 * the notification step: a loaded bitmap is attached, a failed load sets the extra image to null,
 * and both then call showNotification with the same PushData.
 */
package com.peldatia.android.linedeco;

import android.graphics.Bitmap;

import com.peldatia.android.linedeco.callback.BitmapCallback;
import com.peldatia.android.linedeco.ui.push.PushData;

class PushBitmapLoadCallback implements BitmapCallback {

    final PushIntentService pushIntentService;
    final PushData pushData;

    PushBitmapLoadCallback(PushIntentService pushIntentService, PushData pushData) {
        this.pushIntentService = pushIntentService;
        this.pushData = pushData;
    }

    @Override
    public void onBitmapLoaded(Bitmap resultBitmap) {
        pushData.setExtraImage(resultBitmap);
        pushIntentService.showNotification(pushData);
    }

    @Override
    public void onBitmapFailed() {
        pushData.setExtraImage(null);
        pushIntentService.showNotification(pushData);
    }
}
