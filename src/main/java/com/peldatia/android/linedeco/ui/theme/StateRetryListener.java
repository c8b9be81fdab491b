/*
 * Each tap on the theme detail's state view retry button calls ThemeDetailActivity.loadTheme
 * directly.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.view.View;

/**
 * Retry of the state view: loads the theme again.
 */
class StateRetryListener implements View.OnClickListener {
    final ThemeDetailActivity activity;

    StateRetryListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadTheme();
    }
}
