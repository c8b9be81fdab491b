/*
 * Text view built on FontTextView whose three constructors pass straight to the superclass, adding
 * only a share state that starts at OFF.
 */
package com.peldatia.android.linedeco.share;

import android.content.Context;
import android.util.AttributeSet;

import com.peldatia.android.linedeco.ui.customview.FontTextView;

public class ShareBubble extends FontTextView {

    public ShareBubble(Context context) {
        super(context);
    }

    public ShareBubble(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareBubble(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private ShareState state = ShareState.OFF;
}
