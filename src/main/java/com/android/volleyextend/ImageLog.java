/*
 * Routes image-request errors to VolleyLog.e, passing the format string and its arguments through
 * unchanged.
 */
package com.android.volleyextend;

import com.android.volley.VolleyLog;

/**
 * Error log of the image requests.
 */
public class ImageLog {
    public static void error(String format, Object... args) {
        VolleyLog.e(format, args);
    }
}
