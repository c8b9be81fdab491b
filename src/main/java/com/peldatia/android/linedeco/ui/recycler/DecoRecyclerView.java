/*
 * RecyclerView whose height setRatio can tie to its width in onMeasure, and which exposes its
 * protected vertical scroll offset.
 */
package com.peldatia.android.linedeco.ui.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that can keep its height at a ratio of its width and tells its scroll offset.
 */
public class DecoRecyclerView extends RecyclerView {
    /**
     * 0 by default, which leaves measuring untouched.
     */
    private float ratio;

    public DecoRecyclerView(Context context) {
        super(context);
    }

    public DecoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getVerticalScrollOffset() {
        return computeVerticalScrollOffset();
    }

    /**
     * Height = width x ratio; 0 (or a ratio that is not a finite positive number) keeps the
     * layout's own height.
     */
    public void setRatio(float ratio) {
        if (this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (ratio > 0 && !Float.isInfinite(ratio)) {
            int width = MeasureSpec.getSize(widthSpec);
            // The height is forced to an exact size: a width of 1080 px and a ratio of 0.3333 give
            // 359.96, which the int cast cuts to 359.
            heightSpec = MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
