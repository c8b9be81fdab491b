/*
 * Extends LinearLayout with no behaviour of its own beyond the code constructor's vertical
 * orientation.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical list of rows (the related collections card).
 */
public class RatioLinearLayout extends LinearLayout {

    public RatioLinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Unlike the code constructor, this one sets no orientation, so it comes from the XML
     * attributes or LinearLayout's horizontal default.
     */
    public RatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
