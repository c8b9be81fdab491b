/*
 * Volley success listener that forwards the parsed response unchanged to a ResultCallback;
 * RequestErrorListener handles the failure side.
 */
package com.peldatia.android.linedeco.callback;

import com.android.volley.Response;

/**
 * Hands a server answer to the callback.
 */
class RequestResponseListener<T> implements Response.Listener<T> {
    final ResultCallback<T> callback;

    RequestResponseListener(ResultCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(T response) {
        callback.onResult(response);
    }
}
