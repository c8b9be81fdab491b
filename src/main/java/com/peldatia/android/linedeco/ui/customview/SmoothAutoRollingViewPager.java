/*
 * A self-reposting runnable advances the pager every ROLLING_INTERVAL milliseconds once
 * startAutoRolling has set the rolling flag. Touches pause it and releasing restarts the wait.
 * Detaching cancels it, and attaching again restarts it because the flag stays set. A page-change
 * listener reapplies the dim alpha after each selection.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A pager that moves to the next page every few seconds while shown and not touched; pages other
 * than the current one show their dim view (setDimViewId) half transparent.
 */
public class SmoothAutoRollingViewPager extends ViewPager {
    private static final long ROLLING_INTERVAL = 4000L;
    private int dimViewId;
    private boolean rolling;
    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            // With fewer than two pages the move is skipped, but rescheduling continues.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            postDelayed(this, ROLLING_INTERVAL);
        }
    };

    public SmoothAutoRollingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDim();
            }
        });
    }

    public void setDimViewId(int dimViewId) {
        this.dimViewId = dimViewId;
    }

    public void startAutoRolling() {
        rolling = true;
        // Removing first keeps a single chain of posts when this is called again, as
        // onAttachedToWindow does.
        removeCallbacks(roll);
        postDelayed(roll, ROLLING_INTERVAL);
    }

    private void updateDim() {
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            View dim = page.findViewById(dimViewId);
            if (dim != null) {
                // A page counts as current when its tag is an Integer equal to the current item,
                // so each page must be tagged with its position; pages without the dim view are
                // skipped.
                dim.setAlpha(Integer.valueOf(getCurrentItem()).equals(page.getTag()) ? 1f : 0.5f);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (rolling) {
            // Any touch event cancels the pending roll and only UP or CANCEL posts it again, so
            // the wait restarts from the release.
            removeCallbacks(roll);
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                postDelayed(roll, ROLLING_INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rolling) {
            startAutoRolling();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(roll);
        super.onDetachedFromWindow();
    }
}
