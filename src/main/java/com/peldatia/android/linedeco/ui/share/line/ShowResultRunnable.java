/*
 * A Runnable that shows the share result on LineEventItemShareActivity in a confirm dialog. The
 * dialog offers only an OK button, which is wired to ConfirmNegativeListener.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.content.DialogInterface;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.ui.dialog.ConfirmDialog;

/**
 * Shows how the share counts now: shares done and left, or that the item is unlocked (the limit
 * is reached). OK ends the screen.
 */
class ShowResultRunnable implements Runnable {
    final LineEventItemShareActivity activity;
    final boolean disable;
    final int current;
    final int remaining;

    ShowResultRunnable(LineEventItemShareActivity activity, boolean disable, int current, int remaining) {
        this.activity = activity;
        this.disable = disable;
        this.current = current;
        this.remaining = remaining;
    }

    @Override
    public void run() {
        // The runnable can run after the activity has started finishing, and no dialog is shown on
        // a finishing activity.
        if (activity.isFinishing()) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity);
        // The dialog cannot be cancelled, so the OK button is the only way to close it.
        dialog.setCancelable(false);
        // When disable is true, the unlocked text is used. Otherwise current and remaining fill
        // the count string's two format arguments in that order, for example 2 and 3.
        dialog.setMessage(disable ? activity.getString(R.string.lineshare_result_unlocked)
                : activity.getString(R.string.lineshare_result_count, current, remaining));
        dialog.addButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.ok), new ConfirmNegativeListener(activity));
        dialog.hideCancelButton();
        dialog.show();
    }
}
