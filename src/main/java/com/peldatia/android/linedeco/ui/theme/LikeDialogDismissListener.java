/*
 * Re-enables ThemeDetailActivity's favourite control whenever the like dialog is dismissed,
 * whatever caused the dismissal.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.content.DialogInterface;

class LikeDialogDismissListener implements DialogInterface.OnDismissListener {
    final ThemeDetailActivity activity;

    LikeDialogDismissListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.setFavoriteEnabled(true);
    }
}
