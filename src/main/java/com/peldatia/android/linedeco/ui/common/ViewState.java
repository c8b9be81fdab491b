package com.peldatia.android.linedeco.ui.common;

/**
 * What a StateView shows over its screen.
 */
public enum ViewState {
    LOADING,
    CONTENT,
    ERROR
}
