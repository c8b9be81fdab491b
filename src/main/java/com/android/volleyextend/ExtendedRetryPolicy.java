/*
 * Gives ImageRetryPolicy a second name; the constructor passes timeout, retry count and backoff
 * multiplier through unchanged.
 */
package com.android.volleyextend;

/**
 * The same retry policy, under the name the login reporter uses.
 */
public class ExtendedRetryPolicy extends ImageRetryPolicy {
    public ExtendedRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
