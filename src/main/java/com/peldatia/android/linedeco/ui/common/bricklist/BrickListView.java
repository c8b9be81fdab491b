/*
 * Nests a ScrollView inside the frame, and inside it a vertical column holding the brick sections,
 * the contents adapter view and the footer, in that order. Bricks are kept in a SparseArray by id
 * so later calls can replace or fetch them. BrickScrollView forwards every scroll to
 * onListScrolled, which notifies all scroll listeners and, while more items are enabled, asks the
 * load-more listener once the viewport reaches the footer.
 */
package com.peldatia.android.linedeco.ui.common.bricklist;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling column of sections ("bricks") found again by id: plain views and adapters laid out
 * in place, then the main contents adapter and a load-more footer. The frame itself can hold an
 * overlay (StateView) above the scroll.
 */
public class BrickListView extends FrameLayout implements BrickItem {
    private final ScrollView scrollView;
    private final LinearLayout column;
    private final LinearLayout bricks;
    private final BrickAdapterView contentsAdapterView;
    private final LinearLayout footerLayout;
    /**
     * Id to brick view; it stays in step with the bricks column because insertBrickView and
     * clearItems change both together.
     */
    private final SparseArray<View> brickViews = new SparseArray<View>();
    private final List<BrickListItem> scrollListeners = new ArrayList<BrickListItem>();
    private BrickListLoadMoreListener loadMoreListener;
    private boolean moreItems = true;

    public BrickListView(Context context) {
        this(context, null);
    }

    public BrickListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new BrickScrollView(context, this);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        bricks = new LinearLayout(context);
        bricks.setOrientation(LinearLayout.VERTICAL);
        contentsAdapterView = new BrickAdapterView(context, 1);
        footerLayout = new LinearLayout(context);
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        column.addView(bricks, matchWidth());
        column.addView(contentsAdapterView, matchWidth());
        column.addView(footerLayout, matchWidth());
        scrollView.addView(column, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void addBrickView(View view, int id) {
        insertBrickView(view, id, bricks.getChildCount());
    }

    /**
     * A brick already held under the id is replaced, so a section bound twice appears once.
     */
    public void insertBrickView(View view, int id, int position) {
        View old = brickViews.get(id);
        if (old != null) {
            bricks.removeView(old);
        }
        brickViews.put(id, view);
        // The index is clamped to the child count, counted after the old brick is removed, so with
        // 3 bricks a position of 10 lands at index 3.
        bricks.addView(view, Math.min(position, bricks.getChildCount()), matchWidth());
    }

    public void addBrickAdapter(ListAdapter adapter, BrickSpan span) {
        // The new adapter view starts with zero spacing; call setItemSpacing on
        // getBrickAdapterView(span.id) to add gaps.
        BrickAdapterView view = new BrickAdapterView(getContext(), span.span);
        view.setAdapter(adapter);
        addBrickView(view, span.id);
    }

    public View getBrickView(int id) {
        return brickViews.get(id);
    }

    /**
     * Null when the brick of the id holds no adapter.
     */
    public BrickAdapterView getBrickAdapterView(int id) {
        View view = brickViews.get(id);
        return view instanceof BrickAdapterView ? (BrickAdapterView) view : null;
    }

    public void setAdapter(ListAdapter adapter) {
        contentsAdapterView.setAdapter(adapter);
    }

    public BrickAdapterView getContentsAdapterView() {
        return contentsAdapterView;
    }

    public void setContentsTopMargin(int margin) {
        ((LinearLayout.LayoutParams) contentsAdapterView.getLayoutParams()).topMargin = margin;
        contentsAdapterView.requestLayout();
    }

    public LinearLayout getFooterLayout() {
        return footerLayout;
    }

    /**
     * The footer view is shown while more items can be loaded; reaching it asks the listener.
     */
    public void setLoadMoreView(View view, BrickListLoadMoreListener listener) {
        footerLayout.removeAllViews();
        footerLayout.addView(view, matchWidth());
        loadMoreListener = listener;
        setMoreItemsLoader(true);
    }

    public void setMoreItemsLoader(boolean hasMore) {
        moreItems = hasMore;
        // False both hides the footer and stops onListScrolled from calling onLoadMore.
        footerLayout.setVisibility(hasMore ? VISIBLE : GONE);
    }

    /**
     * Adds a listener told of each scroll (the screen's header and its bottom bar can both listen);
     * null removes them all.
     */
    @Override
    public void setOnScrollListener(BrickListItem listener) {
        if (listener == null) {
            scrollListeners.clear();
        } else {
            // The same listener added twice is called twice per scroll.
            scrollListeners.add(listener);
        }
    }

    /**
     * Drops every brick; the contents adapter and the footer stay.
     */
    public void clearItems() {
        bricks.removeAllViews();
        // Clearing the map as well keeps getBrickView from returning removed views.
        brickViews.clear();
    }

    /**
     * Back to the top, with more items to load.
     */
    public void reset() {
        scrollView.scrollTo(0, 0);
        // Loading is turned back on only when a footer view was set.
        setMoreItemsLoader(footerLayout.getChildCount() > 0);
    }

    public void smoothScrollBy(int dx, int dy) {
        scrollView.smoothScrollBy(dx, dy);
    }

    final void onListScrolled(int x, int y, int oldX, int oldY) {
        // Listeners hear every scroll step before the load-more check runs.
        for (BrickListItem listener : scrollListeners) {
            listener.onScrollChanged(x, y, oldX, oldY);
        }
        // True once the bottom of the viewport reaches the footer's top: with the column 2000
        // high, the footer 100 and the viewport 800, it holds from y 1100. It holds again on each
        // later scroll step, so onLoadMore can be called many times until the listener turns
        // loading off.
        if (moreItems && loadMoreListener != null && footerLayout.getChildCount() > 0
                && y + scrollView.getHeight() >= column.getHeight() - footerLayout.getHeight()) {
            loadMoreListener.onLoadMore();
        }
    }

    static class BrickScrollView extends ScrollView {
        final BrickListView owner;

        BrickScrollView(Context context, BrickListView owner) {
            super(context);
            this.owner = owner;
        }

        @Override
        protected void onScrollChanged(int x, int y, int oldX, int oldY) {
            super.onScrollChanged(x, y, oldX, oldY);
            // Super runs first so ScrollView's own handling completes before the owner is told.
            owner.onListScrolled(x, y, oldX, oldY);
        }
    }
}
