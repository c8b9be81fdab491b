/*
 * Asks the fragment for its next page when the brick list's load-more footer fires; loadNextPage
 * ignores the call while a request is outstanding.
 */
package com.peldatia.android.linedeco.ui.main;

import com.peldatia.android.linedeco.ui.common.bricklist.BrickListLoadMoreListener;

class NextPageListener implements BrickListLoadMoreListener {
    final DecoListBaseFragment fragment;

    NextPageListener(DecoListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadNextPage();
    }
}
