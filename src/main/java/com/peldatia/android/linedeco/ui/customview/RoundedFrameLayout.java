/*
 * Installs an outline provider that reports a rounded rectangle over the view's full bounds, and
 * turns on clipping to that outline.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.peldatia.android.linedeco.R;

/**
 * A frame whose content is clipped to rounded corners.
 */
public class RoundedFrameLayout extends FrameLayout {
    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is read once from a dimension resource at construction.
        final float radius = getResources().getDimension(R.dimen.home_rounded_corner_radius);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the current width and height each time the outline is built.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
