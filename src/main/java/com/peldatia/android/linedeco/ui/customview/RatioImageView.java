/*
 * Overrides measurement so that, with a positive ratio, the height spec is replaced by an exact
 * height derived from the width spec; setRatio lays out again only when the value changes.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volleyextend.imageloader.VolleyImageView;

/**
 * An image view whose height is its width times a ratio (0 keeps the layout's height).
 */
public class RatioImageView extends VolleyImageView {
    private float ratio;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        if (this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthSpec);
            // Width 300 with ratio 0.75 gives exactly 225; the int cast drops any fraction.
            heightSpec = MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
