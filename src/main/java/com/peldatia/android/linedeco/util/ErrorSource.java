/*
 * Error kinds read by ReportThrottle. Both share the label Volley; Volley has no limit (-1), and
 * VolleyTimeout has a limit of 100.
 */
package com.peldatia.android.linedeco.util;

public enum ErrorSource {
    Volley("Volley"),
    VolleyTimeout("Volley", 100);

    private String label = null;
    private int maxRetries = -1;

    private ErrorSource(String label, int maxRetries) {
        this.label = label;
        this.maxRetries = maxRetries;
    }

    private ErrorSource(String name) {
        this.label = name;
    }

    String getLabel() {
        return this.label;
    }

    int getMaxRetries() {
        return this.maxRetries;
    }
}
