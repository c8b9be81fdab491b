/*
 * A ProgressDialog showing the loading text that the back key cannot close. The caller adds a
 * cancel button through setOnCancelClickListener.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.peldatia.android.linedeco.R;

/**
 * A spinner dialog with a cancel button.
 */
public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Activity activity) {
        super(activity);
        setMessage(activity.getString(R.string.home_loading));
        // Back presses and outside touches do not close it, so only the cancel button or the
        // caller can.
        setCancelable(false);
    }

    public void setOnCancelClickListener(DialogInterface.OnClickListener listener) {
        // Puts the button in the negative slot, labeled with the platform Cancel string.
        setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(android.R.string.cancel), listener);
    }
}
