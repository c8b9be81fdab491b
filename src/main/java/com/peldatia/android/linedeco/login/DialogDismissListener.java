/*
 * Called by DimExitAnimationListener once the popup window has been dismissed.
 */
package com.peldatia.android.linedeco.login;

/**
 * Told when the login popup has closed, after its exit animation.
 */
public interface DialogDismissListener {
    void onDismiss();
}
