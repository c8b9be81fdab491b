package com.peldatia.android.linedeco.ui.main.scheme;

/**
 * Runs what a parsed linedeco:// link asks for.
 */
public interface SchemeHandler {
    void handle();
}
