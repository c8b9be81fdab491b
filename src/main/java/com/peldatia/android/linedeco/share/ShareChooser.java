/*
 * Shows a one-item list dialog and passes the tap to a ShareListener as a share type.
 */
package com.peldatia.android.linedeco.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.peldatia.android.linedeco.R;

/**
 * The share chooser: it offers sending the deco as a LINE message and hands the choice to its
 * listener. ShareHelper.share and ShareLauncher.launch open it too.
 */
public class ShareChooser {
    /** The share type of a LINE message. */
    public static final int TYPE_LINE_MESSAGE = 0;

    /**
     * Implemented by the screen that opened the chooser; the type it receives is
     * TYPE_LINE_MESSAGE.
     */
    public interface ShareListener {
        void onShareSelected(int type);
    }

    final Activity activity;
    final ShareListener listener;

    public ShareChooser(Activity activity, ShareListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.android_share)
                .setItems(new String[]{activity.getString(R.string.android_share_line_message)}, new ChoiceListener(this))
                .show();
    }

    static class ChoiceListener implements DialogInterface.OnClickListener {
        final ShareChooser chooser;

        ChoiceListener(ShareChooser chooser) {
            this.chooser = chooser;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // which is not read, because with a single entry every tap means TYPE_LINE_MESSAGE.
            chooser.listener.onShareSelected(TYPE_LINE_MESSAGE);
        }
    }
}
