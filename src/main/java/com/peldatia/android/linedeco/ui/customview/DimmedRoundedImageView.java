/*
 * Adds a dim amount to RoundedVolleyImageView. The amount comes from styleable index 6 (default 0)
 * or from setDimAmount, and it is pushed into each DimmedRoundedDrawable during setupDrawable.
 * createRoundedDrawable yields that dimmed type for rounded drawables.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.peldatia.android.linedeco.R;

public class DimmedRoundedImageView extends RoundedVolleyImageView {

    private float dimAmount = 0.0f;

    /**
     * This constructor reads no attributes, so dimAmount stays 0.
     */
    public DimmedRoundedImageView(Context context) {
        super(context);
    }

    public DimmedRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyAttributes(attrs,0);
    }

    public DimmedRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs,defStyle);

    }

    private void applyAttributes(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RoundedVolleyImageView, defStyle, 0);

        dimAmount = a.getFloat(6, 0.0f);

        a.recycle();
    }

    /**
     * The amount reaches a drawable only in setupDrawable, so setting the field alone would not
     * change a drawable already set up.
     */
    public void setDimAmount(float dimAmount){
        this.dimAmount = dimAmount;
        resetImagesForRecycle();
        refreshImage(false);
        invalidate();
    }

    @Override
    protected void setupDrawable(Drawable drawable) {
        // A null drawable stops here, and super.setupDrawable is not called for it.
        if (drawable != null) {
            if (drawable instanceof DimmedRoundedDrawable) {
                ((DimmedRoundedDrawable) drawable).setDimAmount(dimAmount);
            }
            super.setupDrawable(drawable);
        }
    }

    @Override
    protected Drawable createRoundedDrawable(Drawable drawable) {
        return DimmedRoundedDrawable.round(drawable);
    }

}
