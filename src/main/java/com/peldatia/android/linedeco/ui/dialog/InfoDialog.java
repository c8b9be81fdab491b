/*
 * A ConfirmDialog with only OK that shows a wallpaper's title as the dialog title and its other
 * details in one formatted message.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.content.Context;
import android.text.format.DateFormat;

import com.peldatia.android.linedeco.R;

/**
 * The information of a wallpaper: title, subtitle, description, copyright, tags, resolution and
 * the date it was registered.
 */
public class InfoDialog extends ConfirmDialog {

    public InfoDialog(Context context) {
        super(context);
        hideCancelButton();
    }

    public void setInfo(String title, String subtitle, String description, String copyright, String tags, String resolution, long registeredDate) {
        setTitleText(title);
        // registeredDate is read as milliseconds since the epoch and formatted with the device's
        // short date format.
        setMessage(getContext().getString(R.string.android_info_text, subtitle, description, copyright, tags, resolution,
                DateFormat.getDateFormat(getContext()).format(registeredDate)));
    }
}
