/*
 * A ConfirmDialog with no title, the event-complete message, and only the OK button, which just
 * closes it.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.app.Activity;

import com.peldatia.android.linedeco.R;

/**
 * Tells that an offerwall event was completed and its reward given.
 */
public class CompleteDialog extends ConfirmDialog {

    public CompleteDialog(Activity activity) {
        super(activity, null, activity.getString(R.string.android_event_complete));
        hideCancelButton();
    }
}
