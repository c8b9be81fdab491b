/*
 * ResultCallback for Dummy answers whose two methods do nothing, so a request can be sent with
 * nobody waiting on it.
 */
package com.peldatia.android.linedeco.callback;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.Dummy;

/**
 * Shared callback of fire-and-forget requests: ignores the answer.
 */
class DummyCallback implements ResultCallback<Dummy> {
    @Override
    public void onResult(Dummy result) {
    }

    @Override
    public void onError(ErrorType errorType) {
    }
}
