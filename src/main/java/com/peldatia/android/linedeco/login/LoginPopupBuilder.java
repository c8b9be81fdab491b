/*
 * Collects popup options and applies them to a new LoginPopupWindow in a single build call;
 * options that are never set stay 0 or false.
 */
package com.peldatia.android.linedeco.login;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

/**
 * Builds a LoginPopupWindow: layout first, then title, text, focus and the dimmed background.
 */
class LoginPopupBuilder {

    final Activity activity;
    private int layout;
    private boolean focusable;
    private int title;
    private int contentText;
    private boolean dimmed;

    LoginPopupBuilder(Activity activity) {
        this.activity = activity;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public void setContentText(int contentText) {
        this.contentText = contentText;
    }

    public void setDimmed(boolean dimmed) {
        this.dimmed = dimmed;
    }

    public LoginPopupWindow build() {
        LoginPopupWindow window = new LoginPopupWindow(activity);
        window.setPopupLayout(layout);
        // The full-window size lets the dim layer cover the whole screen under the panel.
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(focusable);
        window.setTitle(title);
        // A content text of 0 means none was set, and the window keeps what its layout shows. The
        // title, by contrast, is always passed, even when it is 0.
        if (contentText != 0) {
            window.setContentText(contentText);
        }
        // dimmed picks the fixed translucent colour; otherwise the background stays transparent.
        window.dimLayout.setBackgroundColor(dimmed ? 0x99000000 : Color.TRANSPARENT);
        return window;
    }
}
