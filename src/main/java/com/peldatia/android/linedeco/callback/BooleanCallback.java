/*
 * No-op callback for tasks whose answer nobody reads; both methods do nothing, so one instance can
 * be shared.
 */
package com.peldatia.android.linedeco.callback;

import com.peldatia.android.linedeco.bean.ErrorType;

/**
 * Shared callback of fire-and-forget tasks: ignores the answer.
 */
class BooleanCallback implements ResultCallback<Boolean> {
    @Override
    public void onResult(Boolean result) {
    }

    @Override
    public void onError(ErrorType errorType) {
    }
}
