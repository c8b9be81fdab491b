/*
 * A ConfirmDialog with no title, the locked-item message, and only OK, which just closes it.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.content.Context;

import com.peldatia.android.linedeco.R;

/**
 * Tells that a locked item can't be shared before it is bought.
 */
public class NoticeDialog extends ConfirmDialog {

    public NoticeDialog(Context context) {
        super(context, null, context.getString(R.string.android_notice_locked));
        hideCancelButton();
    }
}
