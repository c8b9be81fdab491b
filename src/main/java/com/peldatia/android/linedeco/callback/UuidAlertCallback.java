/*
 * StatusCallback subclass that also holds a Context; it inherits the answer-to-Boolean mapping and
 * the null handling unchanged.
 */
package com.peldatia.android.linedeco.callback;

import android.content.Context;

/**
 * The status answer as a Boolean, for a screen that can show dialogs.
 */
class UuidAlertCallback extends StatusCallback {
    final Context context;

    UuidAlertCallback(Context context, ResultCallback<Boolean> callback) {
        super(callback);
        this.context = context;
    }
}
