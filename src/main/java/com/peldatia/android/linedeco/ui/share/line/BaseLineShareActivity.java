/*
 * Shared plumbing for the LINE share screens: a check for the LINE app, a choice of where the
 * screen's extras come from, and a fragment placed over the whole content area. It also shows a
 * non-cancelable error dialog whose OK finishes the activity through ConfirmNegativeListener.
 * ConfirmPositiveListener reads the package constant to open the store page.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.LineErrorType;
import com.peldatia.android.linedeco.ui.base.BaseActivity;
import com.peldatia.android.linedeco.ui.dialog.ConfirmDialog;

/**
 * Base of the LINE share screens: their extras, the share fragment, and the error dialogs that
 * end the screen.
 */
public class BaseLineShareActivity extends BaseActivity {
    /** The LINE app, the same package the login report lists. */
    static final String LINE_APP_PACKAGE = "jp.naver.line.android";

    static boolean isLineInstalled(Context context) {
        // getPackageInfo throws NameNotFoundException when the package is not installed, and that
        // becomes false; flags 0 asks for no extra details.
        try {
            context.getPackageManager().getPackageInfo(LINE_APP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The saved state after a restart, else the starting intent's extras.
     */
    protected Bundle resolveExtras(Bundle savedInstanceState) {
        return savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
    }

    protected void startLineShare(Fragment fragment, String tag) {
        // replace on android.R.id.content puts the fragment over the activity's content root;
        // commit applies it asynchronously, after this call returns.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, tag).commit();
    }

    protected void showErrorDialog(LineErrorType errorType) {
        showSendErrorDialog(errorType, null);
    }

    /**
     * An error message; OK ends the screen. With a retry listener, a retry button comes too.
     */
    protected void showSendErrorDialog(LineErrorType errorType, DialogInterface.OnClickListener retryListener) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        // Not cancelable, so back and outside taps can't dismiss it; the screen only ends or
        // retries through the buttons.
        dialog.setCancelable(false);
        // Auth failure and the send-link error get their own messages; every other error type,
        // null included, falls to the friends message.
        dialog.setMessage(getString(errorType == LineErrorType.LINE_AUTHENTICATION_FAILURE ? R.string.lineshare_error_auth
                : errorType == LineErrorType.LINE_API_POST_SENDLINK_ERROR ? R.string.lineshare_error_send : R.string.lineshare_error_friends));
        dialog.addButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), new ConfirmNegativeListener(this));
        if (retryListener != null) {
            dialog.addButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.android_retry), retryListener);
        } else {
            dialog.hideCancelButton();
        }
        dialog.show();
    }
}
