/*
 * Passes scroll requests from the info view's also-like section to the fragment's brick list. It
 * reaches the fragment through the callback that created it.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.ui.customview.ScrollRequestListener;

class AlsoLikeScrollListener implements ScrollRequestListener {

    final AlsoLikeCallback callback;
    AlsoLikeScrollListener(AlsoLikeCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onScrollRequested(int y) {
        // Scrolls only vertically, by y from the current position.
        callback.fragment.brickListView.smoothScrollBy(0, y);
    }
}
