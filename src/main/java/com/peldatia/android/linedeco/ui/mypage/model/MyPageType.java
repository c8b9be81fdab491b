/*
 * None is the only kind, so every row's view type is 0.
 */
package com.peldatia.android.linedeco.ui.mypage.model;

/**
 * Kinds of My page rows; a row's view type is the ordinal. None is the type of a row made
 * without one.
 */
public enum MyPageType {
    None
}
