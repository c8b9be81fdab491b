/*
 * Cancels the request behind the loading dialog when its cancel button is pressed. A null request
 * is skipped, and neither the dialog nor the fragment is touched here.
 */
package com.peldatia.android.linedeco.ui.home;

import android.content.DialogInterface;

import com.peldatia.android.linedeco.callback.CancellableRequest;

class DialogCancelListener implements DialogInterface.OnClickListener {

    final HomeFragment home;
    final CancellableRequest request;

    DialogCancelListener(HomeFragment home, CancellableRequest request) {
        this.home = home;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (request != null) {
            request.cancel();
        }
    }
}
