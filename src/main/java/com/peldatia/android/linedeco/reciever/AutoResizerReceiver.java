/*
 * Re-applies the saved wallpaper dimensions through WallpaperManager whenever the broadcast
 * arrives, except under the Samsung launcher, where it only logs the manufacturer. Width, height
 * and the last-apply time all come from LineDecoPreferenceHelper, and a successful suggestion
 * refreshes that time, so repeated broadcasts close together are ignored.
 */
package com.peldatia.android.linedeco.reciever;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.peldatia.android.linedeco.LineDecoPreferenceHelper;
import com.peldatia.android.linedeco.util.LauncherDetector;
import com.peldatia.android.linedeco.util.LauncherType;
import com.peldatia.android.linedeco.util.log.Logger;

public class AutoResizerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (LauncherDetector.getLauncherType(context).equals(LauncherType.SAMSUNG)) {
            Logger.log("LDAutoResizer", "## [Samsung Launcher] :" + Build.MANUFACTURER);

        } else {
            // Re-apply the stored dimensions only if more than a second has passed since the saved time.
            if (System.currentTimeMillis() - LineDecoPreferenceHelper.getWallpaperApplyTime() > 1000) {
                WallpaperManager wm = WallpaperManager.getInstance(context);
                Logger.log("LDAutoResizer", "## [AUTO_RESIZING] ");

                int desiredWidth = LineDecoPreferenceHelper.getWallpaperWidth();
                int desiredHeight = LineDecoPreferenceHelper.getWallpaperHeight();

                // A zero width or height skips the suggestion and leaves the apply time unchanged,
                // so the next broadcast checks again.
                if (desiredWidth != 0 && desiredHeight != 0) {
                    wm.suggestDesiredDimensions(desiredWidth, desiredHeight);
                    // Refreshing the time arms the guard above, e.g. a broadcast 400 ms later
                    // gives 400 > 1000, which is false, and is skipped.
                    LineDecoPreferenceHelper.updateWallpaperApplyTime();
                }
            }
        }
    }
}
