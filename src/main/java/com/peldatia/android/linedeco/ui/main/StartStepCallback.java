/*
 * Counts one start-up request as finished for the splash screen, whether it succeeded or failed,
 * so that one failure never keeps the splash waiting.
 */
package com.peldatia.android.linedeco.ui.main;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.util.log.Logger;

/**
 * Tells the splash screen that one start-up request has come back, answered or not.
 */
class StartStepCallback<T> implements ResultCallback<T> {
    private final SplashActivity owner;

    StartStepCallback(SplashActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(T result) {
        owner.onStartStepDone();
    }

    @Override
    public void onError(ErrorType errorType) {
        Logger.error("SplashActivity", "start-up request failed: " + errorType);
        owner.onStartStepDone();
    }
}
