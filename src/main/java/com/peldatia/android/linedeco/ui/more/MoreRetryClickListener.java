/*
 * Makes the retry button of the points screen call loadPoints again, starting from the balance.
 */
package com.peldatia.android.linedeco.ui.more;

import android.view.View;

/**
 * Retry of the points screen after an error.
 */
class MoreRetryClickListener implements View.OnClickListener {
    final MoreDetailActivity activity;

    MoreRetryClickListener(MoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadPoints();
    }
}
