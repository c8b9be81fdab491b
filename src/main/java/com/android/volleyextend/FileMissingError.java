package com.android.volleyextend;

import com.android.volley.VolleyError;

/**
 * The download's target file could not be opened for writing.
 */
public class FileMissingError extends VolleyError {
    public FileMissingError() {
        super("target file could not be opened");
    }
}
