/*
 * Two callbacks with no arguments, so the listener must read any new data back from the adapter
 * itself.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

/**
 * Told by the wallpaper pager's adapter: its pages are in place, or its data changed.
 */
interface PagerUpdateListener {
    void onAdapterReady();

    void onDataChanged();
}
