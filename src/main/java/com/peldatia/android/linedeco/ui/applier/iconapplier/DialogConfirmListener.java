/*
 * IconApplier implements it and closes itself once the user confirms.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

/**
 * Told when the user confirms the icon-added dialog.
 */
public interface DialogConfirmListener {
    void onDialogConfirmed();
}
