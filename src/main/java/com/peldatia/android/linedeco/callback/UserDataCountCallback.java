/*
 * Pass-through ResultCallback for BaseUserDataCount. It forwards both outcomes unchanged to the
 * wrapped callback and does nothing when that callback is null.
 */
package com.peldatia.android.linedeco.callback;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseUserDataCount;

/**
 * Forwards the user data counts.
 */
class UserDataCountCallback implements ResultCallback<BaseUserDataCount> {
    final ResultCallback<BaseUserDataCount> callback;

    UserDataCountCallback(ResultCallback<BaseUserDataCount> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(BaseUserDataCount result) {
        // A null callback lets a request be sent with nobody listening.
        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (callback != null) {
            callback.onError(errorType);
        }
    }
}
