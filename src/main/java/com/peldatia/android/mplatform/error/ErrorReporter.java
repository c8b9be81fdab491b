/*
 * One static sink for the agent's caught throwables, which writes each one as a warning with its
 * stack trace under the fixed tag.
 */
package com.peldatia.android.mplatform.error;

import android.util.Log;

/**
 * Logs a failure inside the agent and swallows it, so the host app never sees it.
 */
public class ErrorReporter {
    public static final String TAG = "mplatform";

    public static void report(Throwable t) {
        Log.w(TAG, "agent error", t);
    }
}
