/*
 * Holds the views to fade and registers an AlphaScrollListener, built with this scroller and the
 * two offsets, on a BrickItem, keeping that item so detach can undo the registration.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.view.View;

import com.peldatia.android.linedeco.ui.common.bricklist.BrickItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Fades the action bar in while a scrolling view goes from one offset to another.
 */
public class ActionBarScroller {
    final List<View> fadingViews = new ArrayList<View>();
    private BrickItem item;

    public void setActionBar(View actionBar) {
        // Clearing first means at most one action bar is faded; null leaves none.
        fadingViews.clear();
        if (actionBar != null) {
            fadingViews.add(actionBar);
        }
    }

    public void attach(BrickItem item, int startOffset, int endOffset) {
        this.item = item;
        item.setOnScrollListener(new AlphaScrollListener(this, endOffset, startOffset));
    }

    public void detach() {
        if (item != null) {
            // When the item is a BrickListView, null clears every scroll listener it holds, not
            // only the one attach added.
            item.setOnScrollListener(null);
            item = null;
        }
    }
}
