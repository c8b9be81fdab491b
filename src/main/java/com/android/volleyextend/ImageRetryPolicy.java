/*
 * Extends Volley's DefaultRetryPolicy without overriding anything, so each retry's timeout grows
 * by the backoff multiplier until the retry count is used up.
 */
package com.android.volleyextend;

import com.android.volley.DefaultRetryPolicy;

/**
 * Retry policy of the image and file requests: timeout in ms, retries, backoff multiplier.
 */
public class ImageRetryPolicy extends DefaultRetryPolicy {
    public ImageRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
