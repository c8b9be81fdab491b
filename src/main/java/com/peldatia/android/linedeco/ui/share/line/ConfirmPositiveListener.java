/*
 * Dialog listener that tries to open LINE's store page and then always finishes the activity.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * OK on the not-installed dialog: the store page of LINE, and the screen ends.
 */
class ConfirmPositiveListener implements DialogInterface.OnClickListener {
    final BaseLineShareActivity activity;

    ConfirmPositiveListener(BaseLineShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // If no app can handle market links, the ActivityNotFoundException is swallowed and
            // finish still runs below.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BaseLineShareActivity.LINE_APP_PACKAGE)));
        } catch (ActivityNotFoundException e) {
        }
        activity.finish();
    }
}
