package com.android.volleyextend.request;

import com.android.volley.Response;

/**
 * Builds the Volley request for an ApiRequest.
 */
public class RequestFactory {
    public static <T> IconApplier<T> create(ApiRequest request, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        return new IconApplier<>(request, listener, errorListener);
    }
}
