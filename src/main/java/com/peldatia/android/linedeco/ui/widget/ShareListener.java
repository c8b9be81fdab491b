package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.share.ShareHelper2;

/**
 * The share chooser's choice: the pack is sent as a LINE message.
 */
class ShareListener implements ShareHelper2.ShareListener {
    final WidgetPackDetailActivity activity;

    ShareListener(WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareSelected(int type) {
        activity.shareToLine(type);
    }
}
