/*
 * Routes the pack header's use, like and share buttons to the widget pack activity.
 */
package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.ui.customview.PackActionListener;

/**
 * The header's buttons: use (or buy), like and share.
 */
class UseButtonListener implements PackActionListener {
    final WidgetPackDetailActivity activity;

    UseButtonListener(WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUse() {
        // Use and like need the loaded pack and are ignored before it arrives, while share is
        // always forwarded.
        if (activity.widgetPack != null) {
            activity.handleMainAction();
        }
    }

    @Override
    public void onFavorite() {
        if (activity.widgetPack != null) {
            activity.onLikeClicked();
        }
    }

    @Override
    public void onShare() {
        activity.showShareDialog();
    }
}
