/*
 * Lets a failed file save reach Volley's error listeners as a VolleyError; it carries no message
 * or cause.
 */
package com.android.volleyextend;

import com.android.volley.VolleyError;

/**
 * The file an answer was to be saved to could not be opened.
 */
public class FileMissingError extends VolleyError {
    public FileMissingError() {
        super();
    }
}
