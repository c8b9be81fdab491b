/*
 * Checks runtime permissions and shows a dialog explaining a missing one. Its OK button leads to
 * the app's settings page and its Cancel button only closes the dialog; both forward to the
 * caller's listener. A static list records which permissions have had the dialog shown, which
 * isPermissionRequested reads and clearRequestedPermissions resets. On versions without runtime
 * permissions, hasPermission and isPermissionRequested both return true.
 */
package com.peldatia.android.linedeco.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.ui.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    /**
     * Shared by all callers; duplicates are allowed, and entries are removed only by
     * clearRequestedPermissions.
     */
    private static final List<String> requestedPermissions = new ArrayList();

    public static boolean hasPermission(String permission) {
        if (!VersionUtils.usesRuntimePermissions()) {
            return true;
        }
        // Checked against the application context, so no activity is needed.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(LineDecoApplication.getAppContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public static void openAppSettings(Activity act) {
        if (act != null) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // A package: URI with the app's own package name opens this app's details page.
            intent.setData(Uri.parse("package:" + LineDecoApplication.getAppContext().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // The result comes back to the activity under request code 12354, and any
                // exception from starting the screen is ignored.
                act.startActivityForResult(intent, 12354);
            } catch (Exception e) {
            }
        }
    }

    public static boolean isPermissionRequested(String permission) {
        if (VersionUtils.usesRuntimePermissions()) {
            return requestedPermissions.contains(permission);
        }
        return true;
    }

    public static void clearRequestedPermissions() {
        requestedPermissions.clear();
    }

    public static void showPermissionDialog(Activity activity, String permission, String message, DialogInterface.OnClickListener listener) {
        showPermissionDialog(activity, permission, message, true, listener);
    }

    public static void showPermissionDialog(Activity activity, String permission, String message, boolean trackRequest, DialogInterface.OnClickListener listener) {
        // With trackRequest false the dialog is shown without being recorded, so
        // isPermissionRequested stays false for that permission on runtime-permission versions.
        if (trackRequest) {
            requestedPermissions.add(permission);
        }
        CustomDialog customDialog = new CustomDialog(activity);
        customDialog.setMessage(message);
        // Both buttons dismiss the dialog and pass their button id to the same listener, so it can
        // tell OK from Cancel. OK also opens app settings before the listener is called.
        customDialog.addButton(DialogInterface.BUTTON_POSITIVE, LineDecoApplication.getStringResource(R.string.android_ok), new PermissionSettingsListener(activity, listener));
        customDialog.addButton(DialogInterface.BUTTON_NEGATIVE, LineDecoApplication.getStringResource(R.string.android_cancel), new CancelClickListener(listener));
        customDialog.show();
    }
}
