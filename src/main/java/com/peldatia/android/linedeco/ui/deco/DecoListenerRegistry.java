/*
 * Keeps one process-wide static list of DecoListeners that screens add and remove.
 */
package com.peldatia.android.linedeco.ui.deco;

import java.util.ArrayList;
import java.util.List;

/**
 * The deco listeners registered by the screens that are alive.
 */
public class DecoListenerRegistry {
    private static final List<DecoListener> listeners = new ArrayList<>();

    public static void register(DecoListener listener) {
        // The contains check skips a listener that is already registered, so it is never added
        // twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(DecoListener listener) {
        // Removes by equals. Removing a listener that is not in the list does nothing.
        listeners.remove(listener);
    }
}
