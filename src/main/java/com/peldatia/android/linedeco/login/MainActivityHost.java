/*
 * Implemented by the main screen; AppState holds at most one at a time.
 */
package com.peldatia.android.linedeco.login;

/**
 * The main screen, as detail screens reach it through AppState to refresh it.
 */
public interface MainActivityHost {
    void refresh();
}
