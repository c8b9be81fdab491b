/*
 * Adapts a Dummy answer to a Boolean callback. Any successful answer becomes TRUE whatever its
 * content, errors pass through unchanged, and a null target makes both calls do nothing.
 */
package com.peldatia.android.linedeco.callback;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.Dummy;

/**
 * Turns the status answer into a Boolean: true when the server answered, the error otherwise.
 */
class StatusCallback implements ResultCallback<Dummy> {
    final ResultCallback<Boolean> callback;

    StatusCallback(ResultCallback<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Dummy result) {
        if (callback != null) {
            callback.onResult(Boolean.TRUE);
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (callback != null) {
            callback.onError(errorType);
        }
    }
}
