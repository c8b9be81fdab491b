/*
 * Holds the share activity and finishes it on any click, doing no cleanup of its own.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.view.View;

/**
 * The intro's close button ends the screen.
 */
class IntroCancelListener implements View.OnClickListener {
    final LineEventItemShareActivity activity;

    IntroCancelListener(LineEventItemShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
