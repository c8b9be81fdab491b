/*
 * Applies the server's like toggle result. The like button is re-enabled after either outcome, and
 * on success ReceiverRegistrar.sendLiked passes the result to other screens.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.widget.Toast;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.Wallpaper;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.ui.receiver.ReceiverRegistrar;

/**
 * The like toggle's answer: the shown wallpaper takes the new state, other screens are told, and
 * the like button works again.
 */
class LikeCallback implements ResultCallback<Wallpaper> {
    private final WallpaperDetailPagerActivity activity;

    LikeCallback(WallpaperDetailPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Wallpaper result) {
        activity.favoriteButton.setEnabled(true);
        Wallpaper current = activity.currentWallpaper();
        // Matched by seq because the user may have paged to another wallpaper while the request
        // ran. In that case the shown page is left alone and only the broadcast carries the
        // change.
        if (current != null && current.getSeq() == result.getSeq()) {
            current.setLiked(result.isLiked());
            activity.setLikeState(result.isLiked());
        }
        ReceiverRegistrar.sendLiked(activity, result);
    }

    @Override
    public void onError(ErrorType errorType) {
        activity.favoriteButton.setEnabled(true);
        Toast.makeText(activity, R.string.error_try_again, Toast.LENGTH_SHORT).show();
    }
}
