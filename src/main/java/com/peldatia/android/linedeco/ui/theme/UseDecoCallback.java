/*
 * Handles the server's answer to using a theme. A null result goes down the unknown-error path.
 * Otherwise the theme is recorded as downloaded through ApiManager. If the screen is still open, a
 * toast confirms the download and the theme's icons are handed to the icon applier screen.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.content.Intent;
import android.widget.Toast;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.ui.applier.iconapplier.IconApplier;

import java.util.ArrayList;

/**
 * The theme to use came: it is kept as downloaded, on the device and on the server, and its
 * icons go to the icon applier.
 */
class UseDecoCallback implements ResultCallback<BaseTheme> {
    final ThemeDetailActivity activity;

    UseDecoCallback(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseTheme result) {
        if (result == null) {
            onError(ErrorType.UNKNOWN_ERROR);
            return;
        }
        // These two ApiManager calls run even when the activity is finishing, so the download is
        // recorded whatever has happened to the screen.
        ApiManager.addDownload(result);
        ApiManager.requestWithFlag(result, true);
        if (!activity.isFinishing()) {
            Toast.makeText(activity, R.string.android_theme_downloaded, Toast.LENGTH_SHORT).show();
            // A theme without an icon list only gets the toast.
            if (result.getIconList() != null) {
                Intent intent = new Intent(activity, IconApplier.class);
                // The icon list is copied into a new ArrayList before it goes into the extras.
                intent.putExtras(IconApplier.createArguments(new ArrayList<>(result.getIconList())));
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (!activity.isFinishing()) {
            Toast.makeText(activity, R.string.android_error_try_again, Toast.LENGTH_SHORT).show();
        }
    }
}
