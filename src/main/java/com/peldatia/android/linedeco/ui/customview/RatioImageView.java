package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volleyextend.imageloader.VolleyImageView;

/**
 * Smallest form for the theme screens (the home issue owns this view): an image view as high as
 * its width times the ratio, when a ratio is set.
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
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0) {
            setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * ratio));
        }
    }
}
