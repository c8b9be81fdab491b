/*
 * Scroll listener that hides the detail screen's bottom bar while the list is at or above start,
 * and fades it in between start and end.
 */
package com.peldatia.android.linedeco.ui.base;

import android.view.View;

import com.peldatia.android.linedeco.ui.common.bricklist.BrickListItem;

/**
 * Shows the bottom bar once the list is scrolled past start, fading in until end.
 */
class BottomBarScrollListener implements BrickListItem {
    final BaseDecoDetailActivity activity;
    final int start;
    final int end;

    BottomBarScrollListener(BaseDecoDetailActivity activity, int start, int end) {
        this.activity = activity;
        this.start = start;
        this.end = end;
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View bottom = activity.getBottomView();
        if (bottom == null) {
            return;
        }
        if (scrollY <= start) {
            bottom.setVisibility(View.GONE);
        } else {
            if (bottom.getVisibility() != View.VISIBLE) {
                // On becoming visible, the button is refreshed first, so it shows the deco's
                // current state.
                activity.updateActionState();
                bottom.setVisibility(View.VISIBLE);
            }
            // Alpha rises linearly: with start 100 and end 300, scrollY 200 gives 0.5 and 300 or
            // more gives 1. When end isn't above start, the bar shows fully at once.
            bottom.setAlpha(end > start ? Math.min(1f, (scrollY - start) / (float) (end - start)) : 1f);
        }
    }
}
