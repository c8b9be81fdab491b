/*
 * Dialog listener that finishes the activity it was built with, whichever button it is attached
 * to; the which argument is ignored.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.content.DialogInterface;

/**
 * Cancel (or OK on an error) ends the screen.
 */
class ConfirmNegativeListener implements DialogInterface.OnClickListener {
    final BaseLineShareActivity activity;

    ConfirmNegativeListener(BaseLineShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
