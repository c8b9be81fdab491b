/*
 * Copies the purchased flag from a server item-state reply onto ThemeDetailActivity's loaded
 * theme, then redraws the header's purchase display. Errors are ignored.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseItemState;
import com.peldatia.android.linedeco.callback.ResultCallback;

/**
 * The server's item state of the theme after a change elsewhere: the header shows it.
 */
class ItemStateCallback implements ResultCallback<BaseItemState> {
    final ThemeDetailActivity activity;
    final boolean self;

    ItemStateCallback(ThemeDetailActivity activity, boolean self) {
        this.activity = activity;
        this.self = self;
    }

    @Override
    public void onResult(BaseItemState result) {
        // Skipped while the activity is finishing, before any theme has loaded, or on a null
        // reply, so the header changes only when there is a theme to update.
        if (!activity.isFinishing() && activity.theme != null && result != null) {
            activity.theme.setPurchased(result.isPurchased());
            activity.themeInfoView.updatePurchased(activity.theme);
        }
    }

    @Override
    public void onError(ErrorType errorType) {
    }
}
