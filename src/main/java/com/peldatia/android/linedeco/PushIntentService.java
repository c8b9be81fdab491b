/*
 * Base IntentService that turns PushData into a notification and, for popup pushes, a popup
 * window; subclasses supply onHandleIntent and call handlePush. The notification path is a chain
 * of asynchronous image loads: on Jelly Bean or later with an extra image URL, dispatchPush loads
 * that image first and PushBitmapLoadCallback then calls showNotification, which loads the
 * notification image, and PushNotificationCallback posts the result. Without that URL the chain
 * starts at showNotification. The popup path either starts PushPopUpWindowActivity or, when it is
 * already showing, broadcasts the new content to it.
 */
package com.peldatia.android.linedeco;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;

import com.peldatia.android.linedeco.callback.BitmapCallback;
import com.peldatia.android.linedeco.callback.ImageLoader;
import com.peldatia.android.linedeco.ui.push.PushData;
import com.peldatia.android.linedeco.ui.push.PushPopUpWindowActivity;

public abstract class PushIntentService extends IntentService {
    public PushIntentService() {
        super("PushIntentService");
    }

    /**
     * Type 0 goes straight to the notification path; type 1 also shows the popup when
     * isReceiveNotiPopup() allows it, and the notification is dispatched either way. Any other
     * type produces nothing.
     */
    protected void handlePush(PushData pushData) {
        switch (pushData.getPushType()) {
            case 0: // none
                dispatchPush(pushData);
                break;
            case 1: // popup
                if (LineDecoPreferenceHelper.isReceiveNotiPopup()) {
                    showPushPopup(pushData);
                }
                dispatchPush(pushData);
                break;
        }
    }

    /*
     * 젤리빈 이상에서는 추가 이미지 정보가 있으면 url으로부터 직접 원본을 불러옴
     */
    private void dispatchPush(PushData pushData) {
        if (isJellyBeanOrLater() && pushData.getExtraImageUrl() != null) {
            loadImageThenShow(pushData, new PushBitmapLoadCallback(this, pushData));
        } else {
            showNotification(pushData);
        }
    }

    private void loadImageThenShow(PushData pushData,
                                   BitmapCallback bitmapCallback) {
        if (pushData != null && pushData.getExtraImageUrl() != null) {
            ImageLoader.loadBitmap(pushData.getExtraImageUrl(), bitmapCallback);
        }
    }

    /**
     * Package-private and final so both image callbacks can call back into it; a null PushData is
     * ignored.
     */
    final void showNotification(PushData pushData) {
        if (pushData != null) {

            ImageLoader.loadBitmap(pushData.getNotificationImageUrl(),
                    new PushNotificationCallback(this, pushData));
        }
    }

    /**
     * 푸시 팝업을 띄운다. 이미 떠 있으면 브로드캐스트로 내용을 갱신한다.
     */
    private void showPushPopup(PushData pushData) {
        if (pushData != null) {

            // Uses the same five extra names as sendPushPopupUpdate, so the activity reads one set
            // of keys for both a fresh start and an update.
            if (PushPopUpWindowActivity.isShowing()) {
                sendPushPopupUpdate(pushData);
            } else {
                Intent intent = new Intent(getApplicationContext(), PushPopUpWindowActivity.class);
                intent.putExtra("pushpopup_title", pushData.getTitle());
                intent.putExtra("pushpopup_seq", pushData.getSeq());
                intent.putExtra("pushpopup_content", pushData.getContent());
                intent.putExtra("pushpopup_imgurl", pushData.getImageUrl());
                intent.putExtra("pushpopup_scheme", pushData.getScheme());
                // Needed because startActivity is called from a service context rather than from
                // an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(intent);
            }
        }
    }

    private void sendPushPopupUpdate(PushData pushData) {
        Intent intent = new Intent();
        // setPackage limits delivery to receivers in this app's own package.
        intent.setAction("com.peldatia.android.linedeco.broadcast.pushpopupupdate").setPackage(getPackageName());
        intent.putExtra("pushpopup_title", pushData.getTitle());
        intent.putExtra("pushpopup_seq", pushData.getSeq());
        intent.putExtra("pushpopup_content", pushData.getContent());
        intent.putExtra("pushpopup_imgurl", pushData.getImageUrl());
        intent.putExtra("pushpopup_scheme", pushData.getScheme());
        sendBroadcast(intent);
    }

    private boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    @Override
    protected abstract void onHandleIntent(Intent intent);
}
