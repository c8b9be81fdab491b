/*
 * Turns each queued intent into one ApiManager.getPush call, whose callback carries the push type.
 */
package com.peldatia.android.linedeco;

import android.content.Intent;

import com.peldatia.android.linedeco.callback.ApiManager;

/**
 * The secondary push: a message names a push (its "seq") and the retention push it is ("pushType"
 * 1 or 2); the push itself is fetched from the content server and shown by LocalPushCallback.
 */
public class LocalPushIntentService extends PushIntentService {
    /**
     * The "use" value of a push that is in use; pushes with another value are not shown.
     */
    static int pushInUse = 1;

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // Missing extras default to 0, and seq 0 or push type 0 is passed on unchecked.
            ApiManager.getPush(intent.getIntExtra("seq", 0), new LocalPushCallback(this, intent.getIntExtra("pushType", 0)));
        }
    }
}
