/*
 * Gives one entry point for building an ApiVolleyRequest, letting the compiler infer T from the
 * listener's type.
 */
package com.android.volleyextend.request;

import com.android.volley.Response;

/**
 * Builds the Volley request for an ApiRequest.
 */
public class RequestFactory {
    public static <T> ApiVolleyRequest<T> create(ApiRequest request, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        return new ApiVolleyRequest<>(request, listener, errorListener);
    }
}
