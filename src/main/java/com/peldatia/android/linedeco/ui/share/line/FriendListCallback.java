/*
 * Receives the friend status result for LineMessageSendActivity and hands either the friend list
 * or the error to that screen.
 */
package com.peldatia.android.linedeco.ui.share.line;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseLineFriendStatus;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.ui.common.ViewState;
import com.peldatia.android.linedeco.util.NavigationUtils;

import java.util.ArrayList;

/**
 * The friends a LINE message can go to.
 */
class FriendListCallback implements ResultCallback<BaseLineFriendStatus> {
    final LineMessageSendActivity activity;

    FriendListCallback(LineMessageSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseLineFriendStatus result) {
        // The reply can arrive after the screen has gone, so both paths first check that it is
        // still alive.
        if (NavigationUtils.isActivityAlive(activity)) {
            // A null list becomes an empty one, so the adapter always gets a list.
            activity.showFriends(result.getFriendList() == null
                    ? new ArrayList<BaseLineFriendStatus.LineFriend>() : result.getFriendList());
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (NavigationUtils.isActivityAlive(activity)) {
            activity.stateView.setStateWithError(ViewState.ERROR, errorType);
        }
    }
}
