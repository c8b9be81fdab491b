/*
 * Click listener that finishes the activity it was given, whichever view was clicked.
 */
package com.peldatia.android.linedeco.ui.coachmark;

import android.app.Activity;
import android.view.View;

/**
 * Closes the coach mark.
 */
class CloseClickListener implements View.OnClickListener {
    private final Activity activity;

    CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
