package com.peldatia.android.linedeco;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePushToken;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.util.log.Logger;

/**
 * Persists the push choice only after token registration succeeds. On error nothing is stored, so
 * isReceiveNoti keeps its earlier value. Either way the caller's callback, if any, is told next.
 */
final class ReceiveNotiCallback implements ResultCallback<BasePushToken> {

    final boolean receiveNoti;
    final ResultCallback<BasePushToken> then;

    ReceiveNotiCallback(boolean receiveNoti, ResultCallback<BasePushToken> then) {
        this.receiveNoti = receiveNoti;
        this.then = then;
    }

    @Override
    public void onResult(BasePushToken result) {
        Logger.debug("LineDecoPreferenceHelper", "result:" + result);
        // This key must match PREFERENCE_RECEIVE_NOTI in LineDecoPreferenceHelper, or
        // isReceiveNoti will not see the change.
        LineDecoPreferenceHelper.putValue("receive_noti", receiveNoti);
        // The accept time is recorded only when notifications are turned on.
        if (receiveNoti) {
            LineDecoPreferenceHelper.setLastPushAcceptTime(System.currentTimeMillis());
        }

        Logger.debug("LineDecoPreferenceHelper", "LineDecoApplication:setReceiveNoti:" + receiveNoti);
        if (then != null) {
            then.onResult(result);
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (then != null) {
            then.onError(errorType);
        }
    }
}
