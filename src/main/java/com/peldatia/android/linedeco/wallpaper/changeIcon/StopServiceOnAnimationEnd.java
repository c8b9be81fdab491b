/*
 * Calls stopSelf on its WallpaperChangeService when the animation ends, after the adapter's own
 * onAnimationEnd; it behaves the same as ServiceStopOnAnimation.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import com.peldatia.android.linedeco.ui.common.AnimationListenerAdapter;

class StopServiceOnAnimationEnd  extends AnimationListenerAdapter {

      final WallpaperChangeService service;
       StopServiceOnAnimationEnd(WallpaperChangeService service){
           this.service = service;
       }
    @Override
    public void onAnimationEnd(android.view.animation.Animation animation) {

        super.onAnimationEnd(animation);
        service.stopSelf();
    }
}
