/*
 * Receives the result of a favorite toggle. Unless the activity is finishing, it stores the new
 * flag on the pack, refreshes the header and broadcasts the change with ThemeUpdateBroadcast.
 */
package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.share.recommend.RecommendAction;
import com.peldatia.android.linedeco.ui.dialog.LikeState;
import com.peldatia.android.linedeco.ui.update.ThemeUpdateBroadcast;

class FavoriteCallback implements ResultCallback<Boolean> {
    final WidgetPackDetailActivity activity;

    FavoriteCallback(WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean result) {
        if (!activity.isFinishing()) {
            activity.widgetPack.setFavorite(result);
            activity.updateFavoriteState();
            // The result is unboxed here, so it must be non-null. A new like first tries the share
            // recommendation; if that is shown, the button is re-enabled here, otherwise the liked
            // dialog opens and the button stays disabled.
            if (result) {
                if (activity.showRecommend(RecommendAction.WIDGET_LIKE_SHARE)) {
                    activity.setFavoriteEnabled(true);
                } else {
                    activity.showFavoriteDialog(LikeState.FAVOTIE_LIKED);
                }
            } else {
                activity.showFavoriteDialog(LikeState.FAVOTIE_UNLIKED);
            }
            ThemeUpdateBroadcast.sendUpdate(activity, activity.widgetPack);
        }
    }

    @Override
    public void onError(ErrorType errorType) {
    }
}
