/*
 * Kinds of user action on tagged content; VIEW is the only one.
 */
package com.peldatia.android.linedeco.callback;

/**
 * What the user did with tagged content; counted per tag by the TagViewCounter.
 */
public enum ViewAction {
    VIEW
}
