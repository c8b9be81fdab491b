/*
 * Handles the reply to a like toggle in ThemeDetailActivity; the Boolean is the theme's new
 * favourite state.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.ui.dialog.LikeState;
import com.peldatia.android.linedeco.ui.update.ThemeUpdateBroadcast;

/**
 * The new liked state: shown in the header and in the like dialog, then broadcast to the other
 * screens.
 */
class LikeCallback implements ResultCallback<Boolean> {
    final ThemeDetailActivity activity;

    LikeCallback(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean result) {
        if (!activity.isFinishing()) {
            // The theme object is updated first, so refreshFavoriteState, the dialog state and the
            // broadcast all see the new value.
            activity.theme.setFavorite(result);
            activity.refreshFavoriteState();
            // true maps to the liked state and false to unliked. A null Boolean would throw when
            // unboxed here.
            activity.handleLikeState(result ? LikeState.FAVOTIE_LIKED : LikeState.FAVOTIE_UNLIKED);
            ThemeUpdateBroadcast.sendUpdate(activity, activity.theme);
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        // On error the favourite control is re-enabled, even while the activity is finishing, so
        // the user can tap again.
        activity.setFavoriteEnabled(true);
    }
}
