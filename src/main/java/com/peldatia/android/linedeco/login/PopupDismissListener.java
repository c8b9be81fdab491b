/*
 * Raises AppState.dialogDismissed when the login popup closes; AppState.reset lowers it again.
 */
package com.peldatia.android.linedeco.login;

import android.widget.PopupWindow;

/**
 * Records in AppState that the popup LoginDialogRunnable showed has closed.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {

    final LoginDialogRunnable parent;

    PopupDismissListener(LoginDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss() {
        // The flag is set however the popup closed and does not record which way.
        AppState.dialogDismissed = true;
    }
}
