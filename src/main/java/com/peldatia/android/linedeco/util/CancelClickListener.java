/*
 * Dialog button handler that dismisses the dialog, then passes the same dialog and button id to an
 * optional listener; with a null listener it only dismisses.
 */
package com.peldatia.android.linedeco.util;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final DialogInterface.OnClickListener listener;

    CancelClickListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        if (this.listener != null) {
            this.listener.onClick(dialog, id);
        }
    }
}
