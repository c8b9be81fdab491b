/*
 * A plain ConfirmDialog with no title or message, whose callers fill in the text and buttons.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.content.Context;

/**
 * A message with the buttons its caller adds.
 */
public class CustomDialog extends ConfirmDialog {

    public CustomDialog(Context context) {
        super(context);
    }
}
