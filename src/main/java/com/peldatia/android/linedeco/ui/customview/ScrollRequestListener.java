/*
 * One-method callback taking a vertical distance in pixels.
 */
package com.peldatia.android.linedeco.ui.customview;

/**
 * Asked to scroll the list holding a view by the given distance (pixels).
 */
public interface ScrollRequestListener {
    void onScrollRequested(int y);
}
