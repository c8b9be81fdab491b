/*
 * Adds a success callback to Volley's ErrorListener, so one object receives both outcomes of a
 * load.
 */
package com.android.volleyextend.loader;

import com.android.volley.Response;

/**
 * Receives a loaded image; isImmediate is true when it came from the memory cache.
 */
public interface ImageResponseListener extends Response.ErrorListener {
    void onResponse(ImageRequestInfo response, boolean isImmediate);
}
