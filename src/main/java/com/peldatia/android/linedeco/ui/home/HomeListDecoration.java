/*
 * Holds the home fragment for the decoration to use; no drawing or offset hook is overridden, so
 * RecyclerView's base behaviour applies.
 */
package com.peldatia.android.linedeco.ui.home;

import android.support.v7.widget.RecyclerView;

/**
 * An item decoration that keeps a reference to the fragment and adds no offsets of its own.
 */
class HomeListDecoration extends RecyclerView.ItemDecoration {

    final HomeFragment home;

    HomeListDecoration(HomeFragment home) {
        this.home = home;
    }
}
