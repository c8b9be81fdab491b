/*
 * Passed to IntroDialog's constructor to pick its button labels.
 */
package com.peldatia.android.linedeco.ui.share.line;

/**
 * The two faces of the LINE share intro: the intro (share / close) and a confirmation (OK /
 * cancel).
 */
public enum IntroType {
    EVENT_ITEM_SHARE_INTRO,
    EVENT_ITEM_SHARE_CONFIRM
}
