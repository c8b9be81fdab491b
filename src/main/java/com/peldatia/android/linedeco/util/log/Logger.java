/*
 * Thin static wrappers over android.util.Log: debug and log write at debug level, info at info
 * level, and both e and error at error level.
 */
package com.peldatia.android.linedeco.util.log;

import android.util.Log;

/**
 * The app's log: debug, info and error lines under a tag.
 */
public class Logger {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String tag, String message, Object... args) {
        // When the last argument is a Throwable, its stack trace is logged with the message;
        // otherwise only the message is logged.
        if (args.length > 0 && args[args.length - 1] instanceof Throwable) {
            Log.d(tag, message, (Throwable) args[args.length - 1]);
        } else {
            Log.d(tag, message);
        }
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
