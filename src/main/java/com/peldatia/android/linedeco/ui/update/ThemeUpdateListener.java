/*
 * Listener for the two broadcasts of ThemeUpdateBroadcast. Each callback gets the receiver that
 * fired it, so the listener can hand that receiver to unregister.
 */
package com.peldatia.android.linedeco.ui.update;

import android.content.BroadcastReceiver;

/**
 * Told by a receiver from ThemeUpdateBroadcast.register when a deco's state changed elsewhere
 * (bought, applied: reload it) or a deco was updated (liked or unliked).
 */
public interface ThemeUpdateListener<T> {
    void onRefreshRequested(BroadcastReceiver receiver, boolean showRecommend);

    void onPackUpdated(BroadcastReceiver receiver, T item);
}
