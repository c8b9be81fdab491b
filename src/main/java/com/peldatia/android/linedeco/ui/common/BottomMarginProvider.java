/*
 * Lets a page ask its screen how much bottom space to leave.
 */
package com.peldatia.android.linedeco.ui.common;

/**
 * A screen that tells its pages how much room to leave at the bottom.
 */
public interface BottomMarginProvider {
    int getBottomMargin();
}
