/*
 * Handles the first step of loading the points screen. Once the balance arrives it requests
 * history page 0 and passes the balance to a PointHistoryCallback, so the second reply has both
 * values.
 */
package com.peldatia.android.linedeco.ui.more;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseCoinBalance;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.ui.common.ViewState;
import com.peldatia.android.linedeco.util.NavigationUtils;

/**
 * The balance of the points screen; it then asks for the first page of the points history.
 */
class CoinBalanceCallback implements ResultCallback<BasePurchaseCoinBalance> {
    final MoreDetailActivity activity;

    CoinBalanceCallback(MoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BasePurchaseCoinBalance result) {
        // The activity may have been closed while the request was running. A closed activity stops
        // the chain, and no history is requested.
        if (NavigationUtils.isActivityAlive(activity)) {
            ApiManager.getPurchaseHistory(0, new PointHistoryCallback(activity, result.getCoinBalance()));
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (NavigationUtils.isActivityAlive(activity)) {
            // The error view's retry button calls loadPoints, which restarts from the balance
            // request.
            activity.stateView.setStateWithError(ViewState.ERROR, errorType);
        }
    }
}
