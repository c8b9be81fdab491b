/*
 * Wraps LocalBroadcastManager for wallpaper events within the app's process. register builds a
 * receiver that routes each of the two actions to a ReceiverCallback and returns it. The caller
 * must keep that receiver and pass it to unregister to stop deliveries.
 */
package com.peldatia.android.linedeco.ui.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.peldatia.android.linedeco.bean.Wallpaper;

/**
 * In-app broadcasts about wallpapers: one liked or unliked elsewhere, or the wallpapers changed
 * (bought, for one); a registered receiver hands them to its callback.
 */
public class ReceiverRegistrar {
    public static final String ACTION_LIKED = "com.peldatia.android.linedeco.WALLPAPER_LIKED";
    public static final String ACTION_UPDATED = "com.peldatia.android.linedeco.WALLPAPER_UPDATED";

    public static BroadcastReceiver register(Activity activity, final ReceiverCallback<Wallpaper> callback) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter admits only the two actions, so anything other than ACTION_LIKED is
                // ACTION_UPDATED. That action carries no wallpaper and only asks for a rebuild.
                if (ACTION_LIKED.equals(intent.getAction())) {
                    callback.onReceiverResult(this, (Wallpaper) intent.getSerializableExtra("wallpaper"));
                } else {
                    callback.onReceiverReady(this);
                }
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_LIKED);
        filter.addAction(ACTION_UPDATED);
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter);
        return receiver;
    }

    public static void unregister(Activity activity, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
    }

    /** Tells the other screens a wallpaper's like state changed. */
    public static void sendLiked(Context context, Wallpaper wallpaper) {
        // The wallpaper travels as a Serializable extra under the key wallpaper, which is where
        // register's receiver reads it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_LIKED).putExtra("wallpaper", wallpaper));
    }
}
