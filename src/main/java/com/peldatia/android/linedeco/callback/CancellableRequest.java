/*
 * Lets a screen start, follow and drop one user data count request. execute resets the cancelled
 * flag, tells the listener the load started and keeps the Volley request that ApiManager returns.
 * cancel sets the flag and cancels that request.
 */
package com.peldatia.android.linedeco.callback;

import com.android.volleyextend.request.ApiVolleyRequest;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseUserDataCount;

/**
 * Loads the user's data counts (ApiManager.getUserDataCount) and reports start, finish and error
 * to its RequestListener; cancel() drops the request, and no later answer is reported.
 */
public class CancellableRequest implements ResultCallback<BaseUserDataCount> {
    private RequestListener requestListener;
    private ApiVolleyRequest<BaseUserDataCount> request;
    private boolean cancelled;

    public void setRequestListener(RequestListener requestListener) {
        this.requestListener = requestListener;
    }

    public void execute() {
        // Cleared first, so the same object can run again after a cancel.
        cancelled = false;
        if (requestListener != null) {
            requestListener.onLoadStart();
        }
        request = ApiManager.getUserDataCount(this);
    }

    public void cancel() {
        // The flag is set before the request is cancelled, so an answer arriving meanwhile is
        // still ignored.
        cancelled = true;
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public void onResult(BaseUserDataCount result) {
        // The result itself is dropped; the listener only hears that loading ended.
        if (!cancelled && requestListener != null) {
            requestListener.onLoadFinish();
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (!cancelled && requestListener != null) {
            requestListener.onLoadError(errorType);
        }
    }
}
