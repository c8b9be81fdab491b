/*
 * Keeps the login popup's sliding panel hidden after its exit animation.
 */
package com.peldatia.android.linedeco.login;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the panel has slid out, it stays hidden until the window closes.
 */
class ExitAnimationListener implements Animation.AnimationListener {

    final LoginPopupWindow popup;

    ExitAnimationListener(LoginPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Without this the panel would show again at its resting place once the animation stops.
        // INVISIBLE keeps its space in the layout, unlike GONE.
        popup.animationLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
