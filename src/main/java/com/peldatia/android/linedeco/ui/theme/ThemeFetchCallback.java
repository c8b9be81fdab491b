/*
 * Receives the theme fetched for ThemeDetailActivity, stores and binds it, and shows the content
 * state. A failure shows the error state instead, and nothing changes once the activity is
 * finishing.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.ui.common.ViewState;

/**
 * The theme's detail: bound into the screen, or the error state with its retry.
 */
class ThemeFetchCallback implements ResultCallback<BaseTheme> {
    final ThemeDetailActivity activity;

    ThemeFetchCallback(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseTheme result) {
        if (activity.isFinishing()) {
            return;
        }
        // A null reply is treated as UNKNOWN_ERROR, so a null theme is never stored or bound.
        if (result == null) {
            onError(ErrorType.UNKNOWN_ERROR);
            return;
        }
        // theme is set before binding, so LikeCallback and ItemStateCallback, which read
        // activity.theme, see it from here on.
        activity.theme = result;
        activity.bindTheme(result);
        activity.statusView.setState(ViewState.CONTENT);
    }

    @Override
    public void onError(ErrorType errorType) {
        if (!activity.isFinishing()) {
            activity.statusView.setStateWithError(ViewState.ERROR, errorType);
        }
    }
}
