/*
 * Last step of the push notification chain: whether the notification image loads or not, it is
 * attached or set to null, PushNotifier.show posts the data under the fixed id 1004, and
 * pushData.recycle() runs only after show returns.
 */
package com.peldatia.android.linedeco;

import android.graphics.Bitmap;

import com.peldatia.android.linedeco.callback.BitmapCallback;
import com.peldatia.android.linedeco.ui.push.PushData;
import com.peldatia.android.linedeco.ui.push.PushNotifier;

class PushNotificationCallback implements BitmapCallback {

    final PushIntentService pushIntentService;
    final PushData pushData;

    PushNotificationCallback(PushIntentService pushIntentService, PushData pushData) {
        this.pushIntentService = pushIntentService;
        this.pushData = pushData;
    }

    @Override
    public void onBitmapLoaded(Bitmap resultBitmap) {
        pushData.setNotificationImage(resultBitmap);
        PushNotifier.show(pushIntentService.getApplicationContext(), 1004, pushData);
        pushData.recycle();
    }

    @Override
    public void onBitmapFailed() {
        pushData.setNotificationImage(null);
        PushNotifier.show(pushIntentService.getApplicationContext(), 1004, pushData);
        pushData.recycle();
    }
}
