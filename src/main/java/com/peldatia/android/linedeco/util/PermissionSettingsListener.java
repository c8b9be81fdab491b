/*
 * Positive-button handler for the permission dialog. It dismisses the dialog, opens this app's
 * system settings page from the stored activity, then calls the optional listener with the same
 * dialog and button id.
 */
package com.peldatia.android.linedeco.util;

import android.app.Activity;
import android.content.DialogInterface;

final class PermissionSettingsListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final DialogInterface.OnClickListener listener;

    PermissionSettingsListener(Activity activity, DialogInterface.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        PermissionUtils.openAppSettings(this.activity);
        if (this.listener != null) {
            this.listener.onClick(dialog, id);
        }
    }
}
