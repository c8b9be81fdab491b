package com.peldatia.android.linedeco.callback;

/**
 * What the user did with tagged content; counted per tag by the widget repository.
 */
public enum ViewAction {
    VIEW
}
