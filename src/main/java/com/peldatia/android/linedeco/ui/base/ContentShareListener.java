/*
 * Opens the message sending screen once the chooser reports a share type, passing the content
 * under share_content and the chosen type under type. The starting activity and the content are
 * fixed when the listener is built, so each chooser shares exactly the content it was opened for.
 */
package com.peldatia.android.linedeco.ui.base;

import android.content.Intent;

import com.peldatia.android.linedeco.bean.ShareContent;
import com.peldatia.android.linedeco.share.ShareChooser;
import com.peldatia.android.linedeco.ui.share.line.LineMessageSendActivity;

/**
 * The share chooser's choice for a share content: the content is sent as a LINE message.
 */
class ContentShareListener implements ShareChooser.ShareListener {
    final BaseDecoActivity activity;
    final ShareContent content;

    ContentShareListener(BaseDecoActivity activity, ShareContent content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onShareSelected(int type) {
        Intent intent = new Intent(activity, LineMessageSendActivity.class);
        intent.putExtra("share_content", content);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }
}
