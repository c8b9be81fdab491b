/*
 * Checks for LINE at click time rather than earlier, so installing it while the intro is open lets
 * share go ahead; otherwise the activity builds a fresh not-installed dialog.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.view.View;

/**
 * The intro's share button: the share when LINE is installed, else the not-installed dialog.
 */
class IntroShareListener implements View.OnClickListener {
    final LineEventItemShareActivity activity;

    IntroShareListener(LineEventItemShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (BaseLineShareActivity.isLineInstalled(activity)) {
            activity.startEventShare();
        } else {
            activity.createNotInstalledDialog().show();
        }
    }
}
