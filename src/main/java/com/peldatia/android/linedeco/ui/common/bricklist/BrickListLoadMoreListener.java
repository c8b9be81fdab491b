/*
 * Called by BrickListView.onListScrolled while more items are enabled and the footer is in reach.
 */
package com.peldatia.android.linedeco.ui.common.bricklist;

/**
 * Asked for the next page when the brick list's load-more footer comes into view.
 */
public interface BrickListLoadMoreListener {
    void onLoadMore();
}
