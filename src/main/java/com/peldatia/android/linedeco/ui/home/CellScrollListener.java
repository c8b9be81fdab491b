/*
 * Reports every scroll to HomeFragment.updateScrollVisibility, which shows or hides the main tab
 * bar by the list's offset; scroll state changes only reach the superclass.
 */
package com.peldatia.android.linedeco.ui.home;

import android.support.v7.widget.RecyclerView;

class CellScrollListener extends RecyclerView.OnScrollListener {

    final HomeFragment home;

    CellScrollListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        home.updateScrollVisibility();
        super.onScrolled(recyclerView, dx, dy);
    }
}
