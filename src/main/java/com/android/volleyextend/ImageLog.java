package com.android.volleyextend;

import com.android.volley.VolleyLog;

/**
 * Error lines of the image loader, through Volley's log.
 */
public class ImageLog {
    public static void error(String format, Object... args) {
        VolleyLog.e(format, args);
    }
}
