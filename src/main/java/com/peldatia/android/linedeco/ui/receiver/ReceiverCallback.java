/*
 * Callback for ReceiverRegistrar, with one method for a bulk change and one for a single changed
 * item; both are given the receiver that fired.
 */
package com.peldatia.android.linedeco.ui.receiver;

import android.content.BroadcastReceiver;

/**
 * Told by a ReceiverRegistrar receiver: the shown items changed elsewhere (ready to rebuild), or
 * one item changed (its new state).
 */
public interface ReceiverCallback<T> {
    void onReceiverReady(BroadcastReceiver receiver);

    void onReceiverResult(BroadcastReceiver receiver, T item);
}
