/*
 * Handles the reply to the link send started in LineShareFragment.onClick, updating the share
 * count and the host screen.
 */
package com.peldatia.android.linedeco.ui.share.line;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.LineErrorType;
import com.peldatia.android.linedeco.bean.serverapi.Dummy;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.data.ShareCounter;

/**
 * The reply to a sent event share: the share is counted, then the screen shows the counts.
 */
class ShareSendCallback implements ResultCallback<Dummy> {
    final LineShareFragment fragment;

    ShareSendCallback(LineShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Dummy result) {
        // Counting runs before the isAdded check. A successful send is therefore counted even if
        // the fragment is gone; only the screen update is skipped.
        ShareCounter.increase(fragment.content);
        if (fragment.isAdded()) {
            fragment.callback().showShareInfo(fragment.content);
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (fragment.isAdded()) {
            // The button that onClick disabled is re-enabled before the error is routed, so the
            // user can retry.
            fragment.sendButton.setEnabled(true);
            fragment.onError(errorType, LineErrorType.LINE_API_POST_SENDLINK_ERROR);
        }
    }
}
