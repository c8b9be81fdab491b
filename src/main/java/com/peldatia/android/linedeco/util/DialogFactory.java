/*
 * Holds a check on whether a deco is allowed and a builder for the dialog shown when sharing
 * fails.
 */
package com.peldatia.android.linedeco.util;

import android.content.Context;
import android.content.DialogInterface;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.ui.dialog.CustomDialog;

public class DialogFactory {
    public static boolean isAllowedForDeco(BaseDeco deco, boolean isAllow) {
        // True only for a non-null deco whose isPastFree() is true, and only when isAllow is true;
        // any other case gives false.
        return (deco == null || !deco.isPastFree()) ? false : isAllow;
    }

    public static CustomDialog createShareErrorDialog(Context context) {
        if (context == null) {
            // A null context gives a null dialog, so callers must check the result before showing
            // it.
            return null;
        }
        CustomDialog customDialog = new CustomDialog(context);
        customDialog.setMessage(context.getString(R.string.android_unable_to_share_item));
        // The single OK button only dismisses the dialog.
        customDialog.addButton(DialogInterface.BUTTON_POSITIVE, context.getText(R.string.android_ok), new DismissClickListener());
        return customDialog;
    }
}
