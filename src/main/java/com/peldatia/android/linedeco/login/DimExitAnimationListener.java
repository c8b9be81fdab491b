/*
 * Closes the login popup after its dim exit animation.
 */
package com.peldatia.android.linedeco.login;

import android.view.animation.Animation;

/**
 * When the background has faded out, the popup closes and its dismiss callback is told.
 */
class DimExitAnimationListener implements Animation.AnimationListener {

    final LoginPopupWindow popup;

    DimExitAnimationListener(LoginPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The window is dismissed before the callback runs, so the callback sees the popup already
        // closed; a null callback is skipped.
        popup.dismissWindow();
        if (popup.dismissCallback != null) {
            popup.dismissCallback.onDismiss();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
