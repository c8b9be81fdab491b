/*
 * Handles the second step of the points screen. It passes the history and the earlier balance to
 * showPoints.
 */
package com.peldatia.android.linedeco.ui.more;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseHistory;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.ui.common.ViewState;
import com.peldatia.android.linedeco.util.NavigationUtils;

/**
 * The points history; with the balance read before it, the points screen shows.
 */
class PointHistoryCallback implements ResultCallback<BasePurchaseHistory> {
    final MoreDetailActivity activity;
    /**
     * This is the balance that CoinBalanceCallback read. It is kept here, so the balance is not
     * requested a second time.
     */
    final int balance;

    PointHistoryCallback(MoreDetailActivity activity, int balance) {
        this.activity = activity;
        this.balance = balance;
    }

    @Override
    public void onResult(BasePurchaseHistory result) {
        // This drops a reply that comes after the screen has been closed, so no rows are built for
        // a dead activity.
        if (NavigationUtils.isActivityAlive(activity)) {
            activity.showPoints(balance, result);
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (NavigationUtils.isActivityAlive(activity)) {
            // This shows an error even though the balance loaded. Retry then asks for both again.
            activity.stateView.setStateWithError(ViewState.ERROR, errorType);
        }
    }
}
