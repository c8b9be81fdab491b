/*
 * Makes a HeaderView visible when run, but skips the change if the header has no context.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.view.View;

class ShowHeaderRunnable implements Runnable {
    final HeaderView header;

    ShowHeaderRunnable(final HeaderView header) {
        this.header = header;
    }

    @Override
    public void run() {
        if (header.getContext() != null) {
            header.setVisibility(View.VISIBLE);
        }
    }
}
