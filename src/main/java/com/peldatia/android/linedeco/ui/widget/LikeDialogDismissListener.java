/*
 * Turns the widget pack screen's like button back on once the like dialog goes away, however it is
 * dismissed.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.content.DialogInterface;

class LikeDialogDismissListener implements DialogInterface.OnDismissListener {
    final WidgetPackDetailActivity activity;

    LikeDialogDismissListener(WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.setFavoriteEnabled(true);
    }
}
