package com.peldatia.android.linedeco.share;

/**
 * The state a ShareBubble holds.
 */
public enum ShareState {
    OFF
}
