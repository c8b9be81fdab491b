/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package com.peldatia.android.linedeco.util;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    DismissClickListener() {
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
