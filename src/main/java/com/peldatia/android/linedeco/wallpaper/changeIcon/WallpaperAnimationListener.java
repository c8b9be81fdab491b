/*
 * When an animation ends and the service's menu is shown, hides the menu with animation, and the
 * end of that hide stops the service; if the menu is already hidden, the service keeps running.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.view.animation.Animation;

import com.peldatia.android.linedeco.ui.common.AnimationListenerAdapter;

class WallpaperAnimationListener extends AnimationListenerAdapter {
    final WallpaperChangeService service;

    WallpaperAnimationListener(WallpaperChangeService service) {
        this.service = service;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);

        if (service.menuController.isShown()) {
            service.menuController.hide(true, new StopServiceAfterAnimation(this));
        }
    }
}
