/*
 * Fades every view in the owning ActionBarScroller's fadingViews collection to one shared alpha
 * taken from the vertical scroll position across the startOffset-to-endOffset band;
 * DetachCleanupListener removes views from that same collection.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.view.View;

import com.peldatia.android.linedeco.ui.common.bricklist.BrickListItem;

import java.util.Iterator;

/**
 * 컨텐츠 리스트 스크롤에 따라서 뷰의 알파값을 설정하는 리스너
 */
class AlphaScrollListener implements BrickListItem {

    final int endOffset;
    final int startOffset;
    final ActionBarScroller owner;

    /**
     * The constructor takes endOffset before startOffset, and passing them swapped reverses the
     * fade direction.
     */
    AlphaScrollListener(final ActionBarScroller scroller, final int endOffset, final int startOffset) {
        owner = scroller;
        this.endOffset = endOffset;
        this.startOffset = startOffset;
    }

    @Override
    public void onScrollChanged(final int scrollXPos, final int scrollYPos, final int oldScrollXPos, final int oldScrollYPos) {
        final float alphaRange = (float) (endOffset - startOffset);
        // For start 100 and end 300, scrollY 200 gives 0.5, 50 clamps to 0 and 400 clamps to 1;
        // endOffset must differ from startOffset.
        final float alphaValue = Math.min(Math.max((float) (scrollYPos - startOffset) / alphaRange, 0.0f), 1.0f);
        for (final Iterator iterator = owner.fadingViews.iterator(); iterator.hasNext();) {
            final View view = (View) iterator.next();
            view.setAlpha(alphaValue);
        }
    }
}
