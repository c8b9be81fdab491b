/*
 * Puts a built login popup on screen and starts its enter animations.
 */
package com.peldatia.android.linedeco.login;

import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.peldatia.android.linedeco.R;

/**
 * Shows the popup over the parent's window and plays the enter animations.
 */
class ShowAtRunnable implements Runnable {

    final LoginPopupWindow popup;
    final View parent;

    ShowAtRunnable(LoginPopupWindow popup, View parent) {
        this.popup = popup;
        this.parent = parent;
    }

    @Override
    public void run() {
        // The popup is anchored to the parent's window at the bottom with no offset; when built by
        // LoginPopupBuilder it is full-size and covers the window.
        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // The dim layer and the panel start their enter animations together.
        popup.dimLayout.startAnimation(AnimationUtils.loadAnimation(popup.context, R.anim.modal_up_enter_dim));
        popup.animationLayout.startAnimation(AnimationUtils.loadAnimation(popup.context, R.anim.modal_up_enter));
    }
}
