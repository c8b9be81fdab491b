/*
 * Decides, through its canScroll override, when a horizontal drag goes to a child instead of
 * turning this pager's page. The base canScroll walks down into children and calls canScroll on
 * each of them again, so these checks run for every descendant under the touch point. An ab child
 * at an edge keeps the first outward drag and hands the next one to the pager. A nested ViewPager
 * keeps drags until it reaches its first or last page.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import it.sephiroth.android.library.widget.ab;

public class ChildScrollableViewPager extends ViewPager {
    /**
     * One flag is shared by every ab child. It is set when an edge drag is kept and cleared when a
     * drag goes back inward.
     */
    private boolean edgeConsumed = false;

    public ChildScrollableViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildScrollableViewPager(final Context context) {
        this(context, null);
    }

    /**
     * A list with no child laid out (an empty adapter) counts as at its top and its bottom.
     */
    private boolean isListAtTop(final ab absListView) {
        return absListView.getFirstVisiblePosition() == 0 &&
                (absListView.getChildCount() == 0 || absListView.getChildAt(0).getLeft() >= 0);
    }

    private boolean isListAtBottom(final ab absListView) {
        final int items = absListView.getAdapter().getCount();
        final View lastChild = absListView.getChildAt(absListView.getLastVisiblePosition() -
                absListView.getFirstVisiblePosition());
        // A missing last child counts as being at the end.
        return absListView.getLastVisiblePosition() == items - 1 &&
                (lastChild == null || lastChild.getRight() <= getRight());
    }

    private boolean isDirectionForward(final int direction) {
        return direction >= 0;
    }

    private boolean isDirectionBackward(final int direction) {
        return direction <= 0;
    }

    @Override
    protected boolean canScroll(final View v, final boolean checkV, final int dx, final int x, final int y) {
        return canScrollInnerList(v, checkV, dx, x, y) || canScrollNestedPager(v, checkV, dx, x, y) ||
                super.canScroll(v, checkV, dx, x, y);
    }

    private boolean canScrollInnerList(final View v, final boolean checkV, final int dx, final int x, final int y) {
        if (v instanceof ab) {
            final ab absListView = (ab) v;
            boolean atTop = isListAtTop(absListView);
            boolean atBottom = isListAtBottom(absListView);
            // With both edges reached, this check returns false without touching the flag, so the
            // other checks decide.
            if (atTop && atBottom) {
                return false;
            }
            // At an edge the first swipe outward is consumed by the list, the next one goes to this pager
            if (atTop) {
                // Example: the first child is at position 0 with left 0, and dx is 12. The first
                // call sets the flag and returns true, and the next such call returns false so the
                // pager turns. A call with negative dx clears the flag. A dx of 0 counts as both
                // forward and backward.
                if (isDirectionForward(dx)) {
                    if (!edgeConsumed) {
                        edgeConsumed = true;
                        return true;
                    }
                    return false;
                } else {
                    edgeConsumed = false;
                }
            } else if (atBottom) {
                if (isDirectionBackward(dx)) {
                    if (!edgeConsumed) {
                        edgeConsumed = true;
                        return true;
                    }
                    return false;
                } else {
                    edgeConsumed = false;
                }
            }
            return true;
        }
        return false;
    }

    private boolean canScrollNestedPager(View v, boolean checkV, int dx, int x, int y) {
        if (v != this && v instanceof ViewPager) {
            ViewPager pager = (ViewPager) v;
            final int currentItem = pager.getCurrentItem();
            // Example with 3 pages: a negative dx on page 2, or a positive dx on page 0, lets the
            // outer pager take the drag. With a single page, any nonzero dx does.
            if ((currentItem == pager.getAdapter().getCount() - 1 && dx < 0) || (currentItem == 0 && dx > 0)) {
                return false;
            }
            return true;
        }
        return false;
    }
}
