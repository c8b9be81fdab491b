/*
 * Handles the server's answer to a local push request made by LocalPushIntentService. A result
 * that passes the filter is shown through the service's handlePush and tracked as a retention
 * event only when isReceiveNoti() is true, while the badge count is sent for every result that
 * passes. pushType, fixed at construction, picks which retention event is tracked. Errors are
 * ignored.
 */
package com.peldatia.android.linedeco;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePush;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.event.EventName;
import com.peldatia.android.linedeco.event.EventTracker;
import com.peldatia.android.linedeco.ui.push.PushData;

class LocalPushCallback implements ResultCallback<BasePush> {

    final LocalPushIntentService localPushIntentService;
    final int pushType;

    LocalPushCallback(LocalPushIntentService localPushIntentService, int pushType) {
        this.localPushIntentService = localPushIntentService;
        this.pushType = pushType;
    }

    @Override
    public void onResult(BasePush result) {
        // Drops null results, results whose use value differs from
        // LocalPushIntentService.pushInUse, and results that fail isProperData.
        if (result == null || result.getUse() != LocalPushIntentService.pushInUse || !result.isProperData()) {
            return;
        }

        // The badge update below runs whatever this check gives, so sendBadgeCount(1) still runs
        // with notifications turned off.
        if (LineDecoPreferenceHelper.isReceiveNoti()) {
            PushData data = PushData.from(result);
            localPushIntentService.handlePush(data);

            EventName retentionType = toRetentionType(pushType);
            EventTracker.track(retentionType);
        }

        LineDecoApplication.sendBadgeCount(1);
    }

    /**
     * Push types 1 and 2 map to the two retention events; any other value returns null, which is
     * then passed to EventTracker.track.
     */
    private EventName toRetentionType(int pushType) {
        EventName retentionType = null;
        switch (pushType) {
            case 1:
                retentionType = EventName.RETENTION_PUSH_1;
                break;
            case 2:
                retentionType = EventName.RETENTION_PUSH_2;
                break;
        }
        return retentionType;
    }

    @Override
    public void onError(ErrorType errorType) {
        // Nothing action
    }
}
