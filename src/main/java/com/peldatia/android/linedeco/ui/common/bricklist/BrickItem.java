/*
 * Implemented by BrickListView, which forwards each scroll of its inner ScrollView to the
 * listeners.
 */
package com.peldatia.android.linedeco.ui.common.bricklist;

/**
 * A scrolling view that tells listeners of its scroll.
 */
public interface BrickItem {
    void setOnScrollListener(BrickListItem listener);
}
