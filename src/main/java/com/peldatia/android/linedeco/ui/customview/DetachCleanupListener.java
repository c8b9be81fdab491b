/*
 * Drops a view from its ActionBarScroller's fadingViews once the view leaves the window, so
 * scroll-driven alpha updates stop reaching it, while attaching does nothing.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.view.View;

class DetachCleanupListener implements View.OnAttachStateChangeListener {

    final ActionBarScroller owner;

    DetachCleanupListener(final ActionBarScroller scroller) {
        owner = scroller;
    }

    @Override
    public void onViewDetachedFromWindow(final View view) {
        owner.fadingViews.remove(view);
    }

    @Override
    public void onViewAttachedToWindow(final View view) {
        // NOOP
    }
}
