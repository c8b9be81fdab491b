/*
 * Stops the service when the menu-hide animation started by WallpaperAnimationListener ends; it
 * reaches the service through that listener's field and keeps no reference of its own.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.view.animation.Animation;

import com.peldatia.android.linedeco.ui.common.AnimationListenerAdapter;

class StopServiceAfterAnimation  extends AnimationListenerAdapter {

    final WallpaperAnimationListener listener;
    StopServiceAfterAnimation( WallpaperAnimationListener listener){
        this.listener = listener;
    }
    @Override
    public void onAnimationEnd(Animation anim) {
        super.onAnimationEnd(anim);
        listener.service.stopSelf();
    }
}
