/*
 * Passes the friend-list reply requested in LineShareFragment.onCreateView to that fragment. The
 * reply is dropped once the fragment is no longer added.
 */
package com.peldatia.android.linedeco.ui.share.line;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.LineErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseLineFriendStatus;
import com.peldatia.android.linedeco.callback.ResultCallback;

import java.util.ArrayList;

/**
 * The friend list of an event share.
 */
class ShareFriendsCallback implements ResultCallback<BaseLineFriendStatus> {
    final LineShareFragment fragment;

    ShareFriendsCallback(LineShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(BaseLineFriendStatus result) {
        if (fragment.isAdded()) {
            // A null friend list becomes an empty list, so the adapter never gets null and the
            // screen simply shows no rows.
            fragment.showFriends(result.getFriendList() == null
                    ? new ArrayList<BaseLineFriendStatus.LineFriend>() : result.getFriendList());
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (fragment.isAdded()) {
            // The error is tagged as the friend-fetch step, so the host can tell it apart from a
            // send error.
            fragment.onError(errorType, LineErrorType.LINE_API_GETFRIENDS_ERROR);
        }
    }
}
