/*
 * Lets a registered listener consume the back key before normal dispatch, while every other key
 * and every back press it declines takes the usual LinearLayout path.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon.customWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

/**
 * Root of a floating window (overlay menu, cancelable toast): hands the back key to a listener,
 * which a window outside any activity has no other way to get.
 */
public class FloatingLinearLayout extends LinearLayout {
    /**
     * Null means the back key is never intercepted.
     */
    private OnKeyListener onBackKeyListener;

    public FloatingLinearLayout(Context context) {
        super(context);
    }

    public FloatingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBackKeyListener(OnKeyListener listener) {
        onBackKeyListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and the up event of a back press come through here. Only a true result
        // from the listener stops dispatch; otherwise the event goes on to the children.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && onBackKeyListener != null
                && onBackKeyListener.onKey(this, event.getKeyCode(), event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
