/*
 * Passes the share type picked in ShareChooser to the widget pack activity's shareToLine, which
 * sends the pack as a LINE message.
 */
package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.share.ShareChooser;

/**
 * The share chooser's choice: the pack is sent as a LINE message.
 */
class ShareListener implements ShareChooser.ShareListener {
    final WidgetPackDetailActivity activity;

    ShareListener(WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareSelected(int type) {
        activity.shareToLine(type);
    }
}
