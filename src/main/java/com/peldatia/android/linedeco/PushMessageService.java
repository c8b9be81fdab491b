/*
 * Converts a message's extras into PushData and hands it to the inherited handlePush; an intent
 * without extras is ignored.
 */
package com.peldatia.android.linedeco;

import android.content.Intent;

import com.peldatia.android.linedeco.ui.push.PushData;

/**
 * The service the push provider delivers the app's pushes to: each message is one push, shown
 * by its type.
 */
public class PushMessageService extends PushIntentService {

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            handlePush(PushData.from(intent.getExtras()));
        }
    }
}
