/*
 * Receives the pack's item state from the server for the widget pack screen and copies the
 * purchased flag into the activity's pack before the purchase-success handling runs.
 */
package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseItemState;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.share.recommend.RecommendAction;

/**
 * The server's item state of the pack after a change elsewhere: the header shows it, and the
 * after-apply recommendation follows when asked for.
 */
class PackDetailCallback implements ResultCallback<BaseItemState> {
    final WidgetPackDetailActivity activity;
    final boolean showRecommend;

    PackDetailCallback(WidgetPackDetailActivity activity, boolean showRecommend) {
        this.activity = activity;
        this.showRecommend = showRecommend;
    }

    @Override
    public void onResult(BaseItemState result) {
        // Nothing happens when the screen is closing, when the pack has not loaded yet or when the
        // reply is null; an error is ignored in the same way.
        if (!activity.isFinishing() && activity.widgetPack != null && result != null) {
            activity.widgetPack.setPurchased(result.isPurchased());
            activity.onPurchaseSucceeded();
            if (showRecommend) {
                activity.showRecommend(RecommendAction.AFTER_APPLY_WIDGET);
            }
        }
    }

    @Override
    public void onError(ErrorType errorType) {
    }
}
