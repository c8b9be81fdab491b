/*
 * Turns the server's purchase answer into a yes or no for the detail screen: any result counts as
 * sold and any error as not sold, whatever its type. The result's content is never read.
 */
package com.peldatia.android.linedeco.ui.base;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchase;
import com.peldatia.android.linedeco.callback.ResultCallback;

/**
 * The server's answer to a purchase with coins.
 */
class PurchaseCallback implements ResultCallback<BasePurchase> {
    final BaseDecoDetailActivity activity;

    PurchaseCallback(BaseDecoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BasePurchase result) {
        activity.onPurchaseAnswered(true);
    }

    @Override
    public void onError(ErrorType errorType) {
        activity.onPurchaseAnswered(false);
    }
}
