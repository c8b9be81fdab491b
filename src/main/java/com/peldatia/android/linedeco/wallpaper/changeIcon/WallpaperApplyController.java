/*
 * Sets a WallpaperItem's bitmap as the device wallpaper on a new background thread and records the
 * bitmap's size and the apply time in LineDecoPreferenceHelper. It then posts the listener
 * callback to the main handler, once per apply.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.app.WallpaperManager;
import android.content.Context;
import android.util.Log;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.LineDecoPreferenceHelper;
import com.peldatia.android.linedeco.util.log.Logger;
import com.peldatia.android.linedeco.wallpaper.changeIcon.listener.ApplyListener;
import com.peldatia.android.linedeco.wallpaper.changeIcon.model.WallpaperItem;

/**
 * Sets an item's bitmap as the system wallpaper on a worker thread and tells the listener on the
 * main thread. A failed set is logged and still told, so the caller leaves its busy state.
 */
public class WallpaperApplyController {
    public static final String TAG = WallpaperApplyController.class.getSimpleName();
    private final Context context;

    public WallpaperApplyController(Context context) {
        // Keeps the application context so the background thread never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    public void apply(final WallpaperItem item, final ApplyListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    WallpaperManager.getInstance(context).setBitmap(item.getBitmap());
                    // Recorded only after setBitmap returns, so after a failure the stored size
                    // and time stay those of the last successful apply.
                    LineDecoPreferenceHelper.setWallpaperWidth(item.getBitmap().getWidth());
                    LineDecoPreferenceHelper.setWallpaperHeight(item.getBitmap().getHeight());
                    LineDecoPreferenceHelper.updateWallpaperApplyTime();
                } catch (Exception e) {
                    Logger.error(TAG, Log.getStackTraceString(e));
                }
                LineDecoApplication.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onApplied(item);
                    }
                });
            }
        }, TAG).start();
    }
}
