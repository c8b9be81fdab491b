/*
 * Single-outcome callback: failures arrive as onResult(null), not through a separate error method.
 */
package com.peldatia.android.linedeco.data;

/**
 * Answer of a gallery request: the result, or null when the request failed.
 */
public interface TumblrResultCallback<T> {
    void onResult(T result);
}
