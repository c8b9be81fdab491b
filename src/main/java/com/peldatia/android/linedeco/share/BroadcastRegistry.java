package com.peldatia.android.linedeco.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Smallest form for the detail screens (the share issue owns this class): receivers told when the
 * list of apps to share with changed.
 */
public class BroadcastRegistry {
    public static final String ACTION_APP_LIST_UPDATED = "com.peldatia.android.linedeco.share.APP_LIST_UPDATED";

    public static void register(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ACTION_APP_LIST_UPDATED));
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
}
