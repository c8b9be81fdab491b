/*
 * The two outcomes that LikeDialog can report for a like toggle.
 */
package com.peldatia.android.linedeco.ui.dialog;

/**
 * What a LikeDialog tells.
 */
public enum LikeState {
    FAVOTIE_LIKED,
    FAVOTIE_UNLIKED
}
