/*
 * Thin TextView subclass: both constructors only call through to TextView and add nothing.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view; it draws in the platform font.
 */
public class FontTextView extends TextView {
    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
