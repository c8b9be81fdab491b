/*
 * A ConfirmDialog with only OK that can report the OK press to a DialogInterface listener.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * A message with one OK button.
 */
public class MessageDialog extends ConfirmDialog {

    public MessageDialog(Context context) {
        super(context);
        hideCancelButton();
    }

    public void setOnConfirmListener(DialogInterface.OnClickListener listener) {
        // Replaces OK's handler, so the listener runs and then the dialog dismisses. onConfirm is
        // not called.
        addButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(android.R.string.ok), listener);
    }
}
