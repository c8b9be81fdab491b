package com.android.volleyextend;

import com.android.volley.DefaultRetryPolicy;

/**
 * Timeout, retries and backoff of image and file downloads.
 */
public class ImageRetryPolicy extends DefaultRetryPolicy {
    public ImageRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
