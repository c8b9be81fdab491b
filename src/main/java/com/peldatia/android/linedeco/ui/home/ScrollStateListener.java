package com.peldatia.android.linedeco.ui.home;

import android.support.v7.widget.ch;

/**
 * Keeps a reference to the fragment but declares no methods of its own.
 */
class ScrollStateListener implements ch {

    final HomeFragment home;

    ScrollStateListener(HomeFragment home) {
        this.home = home;
    }
}
