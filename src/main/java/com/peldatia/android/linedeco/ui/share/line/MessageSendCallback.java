/*
 * Handles the reply to the message send started by LineMessageSendActivity. Both outcomes show a
 * toast with the same two numeric arguments and work on the activity's own fields.
 */
package com.peldatia.android.linedeco.ui.share.line;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.Dummy;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.util.ToastUtil;

/**
 * The reply to a sent LINE message: done closes the screen, an error lets the user send again.
 */
class MessageSendCallback implements ResultCallback<Dummy> {
    final LineMessageSendActivity activity;

    MessageSendCallback(LineMessageSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Dummy result) {
        ToastUtil.show(activity, activity.getString(R.string.share_line_message_sent), 58, 270);
        // Success ends the activity, so the send button is not re-enabled on this path.
        activity.finish();
    }

    @Override
    public void onError(ErrorType errorType) {
        // The send button is the only state reset here, which is what allows a second attempt.
        activity.sendButton.setEnabled(true);
        ToastUtil.show(activity, activity.getString(R.string.android_error_try_again), 58, 270);
    }
}
