/*
 * Routes the pack header's use, favorite and share actions to the theme detail activity.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.peldatia.android.linedeco.ui.customview.PackActionListener;

/**
 * The header's buttons: use (or buy), like and share.
 */
class UseButtonListener implements PackActionListener {
    final ThemeDetailActivity activity;

    UseButtonListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUse() {
        // Until activity.theme is set, a use or favorite tap does nothing. Share goes through
        // whether or not the theme has loaded.
        if (activity.theme != null) {
            activity.onUseButtonClick();
        }
    }

    @Override
    public void onFavorite() {
        if (activity.theme != null) {
            activity.onLikeClicked();
        }
    }

    @Override
    public void onShare() {
        activity.showShareDialog();
    }
}
