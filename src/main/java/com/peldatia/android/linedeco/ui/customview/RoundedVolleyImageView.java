/*
 * Both constructors call round, which installs a RoundOutline and enables clipping, so the image
 * is drawn inside rounded corners.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.util.DensityUtil;

/**
 * An image view with rounded corners.
 */
public class RoundedVolleyImageView extends VolleyImageView {

    public RoundedVolleyImageView(Context context) {
        super(context);
        round();
    }

    public RoundedVolleyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        round();
    }

    private void round() {
        // The radius is DensityUtil.dpToPx(6.0), computed once per view and kept in the provider.
        setOutlineProvider(new RoundOutline(DensityUtil.dpToPx(6.0)));
        setClipToOutline(true);
    }

    /**
     * Static nested provider holding an int radius; each request outlines the view's full current
     * bounds.
     */
    static class RoundOutline extends ViewOutlineProvider {
        final int radius;

        RoundOutline(int radius) {
            this.radius = radius;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
        }
    }
}
