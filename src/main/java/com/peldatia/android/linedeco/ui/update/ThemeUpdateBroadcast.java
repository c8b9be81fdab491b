/*
 * Wraps LocalBroadcastManager for two in-process actions. sendUpdate broadcasts a Serializable
 * item under ACTION_UPDATED, and sendRefresh broadcasts a showRecommend flag under ACTION_REFRESH.
 * register installs one ThemeUpdateReceiver that listens to both actions and returns it. That
 * receiver must be kept and later passed to unregister, or it stays registered with the manager.
 */
package com.peldatia.android.linedeco.ui.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.io.Serializable;

/**
 * In-app broadcasts between the detail screens: a deco updated (its new copy as the extra) and a
 * refresh request after a deco's state changed.
 */
public class ThemeUpdateBroadcast {
    static final String ACTION_UPDATED = "com.peldatia.android.linedeco.ui.update.PACK_UPDATED";
    static final String ACTION_REFRESH = "com.peldatia.android.linedeco.ui.update.REFRESH";
    static final String EXTRA_ITEM = "item";
    static final String EXTRA_SHOW_RECOMMEND = "showRecommend";

    /**
     * A single receiver gets both actions, and ThemeUpdateReceiver tells them apart by the action
     * string.
     */
    public static <T> BroadcastReceiver register(Context context, ThemeUpdateListener<T> listener) {
        BroadcastReceiver receiver = new ThemeUpdateReceiver<T>(listener);
        IntentFilter filter = new IntentFilter(ACTION_UPDATED);
        filter.addAction(ACTION_REFRESH);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        return receiver;
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * The item travels as a Serializable extra; the receiver casts it to the listener's type
     * parameter.
     */
    public static void sendUpdate(Context context, Serializable item) {
        Intent intent = new Intent(ACTION_UPDATED);
        intent.putExtra(EXTRA_ITEM, item);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The receiver reads this flag with false as its default.
     */
    public static void sendRefresh(Context context, boolean showRecommend) {
        Intent intent = new Intent(ACTION_REFRESH);
        intent.putExtra(EXTRA_SHOW_RECOMMEND, showRecommend);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
