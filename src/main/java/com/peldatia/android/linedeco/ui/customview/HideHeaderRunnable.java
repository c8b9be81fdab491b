/*
 * Hides a HeaderView when run: it first makes the header GONE and then calls its onHidden with the
 * offset given at construction.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.view.View;

class HideHeaderRunnable implements Runnable {

    final int offset;

    final HeaderView header;

    HideHeaderRunnable(final HeaderView headerView, final int offset) {
        this.header = headerView;
        this.offset = offset;
    }

    @Override
    public void run() {
        this.header.setVisibility(View.GONE);
        this.header.onHidden(this.offset);
    }
}
