/*
 * Four states read by StateView.setStateWithError to choose which of its parts show.
 */
package com.peldatia.android.linedeco.ui.common;

/**
 * What a StateView shows over its content.
 */
public enum ViewState {
    LOADING,
    CONTENT,
    ERROR,
    EMPTY
}
