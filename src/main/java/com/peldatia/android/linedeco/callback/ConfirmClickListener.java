/*
 * Dialog button listener that only dismisses its dialog, whichever button was pressed.
 */
package com.peldatia.android.linedeco.callback;

import android.content.DialogInterface;

/**
 * Closes the dialog.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
