/*
 * Callback with the new and previous scroll offsets; BrickListView calls every registered one per
 * scroll step.
 */
package com.peldatia.android.linedeco.ui.common.bricklist;

/**
 * Told each time the brick list scrolls.
 */
public interface BrickListItem {
    void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
