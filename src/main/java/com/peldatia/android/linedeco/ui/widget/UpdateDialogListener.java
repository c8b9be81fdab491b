/*
 * Closes the update-required dialog and opens the app's own store page, which is built from the
 * package name.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Confirming the update-required dialog opens the app's page in the store.
 */
class UpdateDialogListener implements DialogInterface.OnClickListener {
    final WidgetPackDetailActivity activity;

    UpdateDialogListener(WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        // resolveActivity checks that some app handles the store link; without one, the dialog
        // only closes and no ActivityNotFoundException is thrown.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
