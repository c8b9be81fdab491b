/*
 * Wired to the state view's retry button; each tap calls loadWidgetPack, so a failed load can be
 * tried again any number of times.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.view.View;

/**
 * Retry of the state view: requests the widget pack again.
 */
class RetryClickListener implements View.OnClickListener {
    final WidgetPackDetailActivity activity;

    RetryClickListener(WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadWidgetPack();
    }
}
