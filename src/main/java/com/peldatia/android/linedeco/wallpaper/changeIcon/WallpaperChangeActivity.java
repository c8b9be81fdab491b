/*
 * Starts WallpaperChangeService with a Messenger that points back here, then waits for the
 * service's reply and finishes. Every new intent sends the same Messenger again, so later taps
 * reach the same reply handler.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

/**
 * The home-screen shortcut's target: starts WallpaperChangeService, staying (unseen) in front
 * until the service replies that the wallpaper has changed, so the change runs in the foreground.
 */
public class WallpaperChangeActivity extends Activity {
    private Messenger messenger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before startChange because the intent carries it; the Handler is bound to the
        // looper of the thread running onCreate.
        messenger = new Messenger(new ReplyHandler(this));
        startChange();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        startChange();
    }

    private void startChange() {
        Intent intent = new Intent(this, WallpaperChangeService.class);
        intent.putExtra(WallpaperChangeService.EXTRA_MESSENGER, messenger);
        startService(intent);
    }

    /** Message 2 from the service: the wallpaper is set (or the service ended). */
    private static class ReplyHandler extends Handler {
        /**
         * The class is static, so this explicit field is its only reference to the activity.
         */
        private final Activity activity;

        ReplyHandler(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // Any other message code is ignored.
            if (msg.what == 2) {
                activity.finish();
            }
        }
    }
}
