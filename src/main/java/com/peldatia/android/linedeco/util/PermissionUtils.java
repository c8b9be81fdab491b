package com.peldatia.android.linedeco.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.ui.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    /**
     * Static in-memory list that can hold duplicates; emptied only by clearRequestedPermissions.
     */
    private static final List<String> requestedPermissions = new ArrayList();

    public static boolean hasPermission(String permission) {
        // Before runtime permissions, every permission counts as granted.
        if (!VersionUtils.usesRuntimePermissions()) {
            return true;
        }
        // Granted only when the result equals 0.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(LineDecoApplication.getAppContext(), permission) == 0) {
            return true;
        }
        return false;
    }

    public static void openAppSettings(Activity act) {
        if (act != null) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse("package:" + LineDecoApplication.getAppContext().getPackageName()));
            // 268435456 is FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(268435456);
            // Any failure to open settings is swallowed; 12354 is the request code returned to the
            // activity.
            try {
                act.startActivityForResult(intent, 12354);
            } catch (Exception e) {
            }
        }
    }

    public static boolean isPermissionRequested(String permission) {
        // Without runtime permissions, every permission counts as already requested.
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
        if (trackRequest) {
            // Recorded before the dialog shows, whatever the user then picks.
            requestedPermissions.add(permission);
        }
        CustomDialog customDialog = new CustomDialog(activity);
        customDialog.setMessage(message);
        // OK opens app settings, cancel only closes; both then call the optional listener.
        customDialog.addButton(-1, LineDecoApplication.getStringResource(R.string.android_ok), new PermissionSettingsListener(activity, listener));
        customDialog.addButton(-2, LineDecoApplication.getStringResource(R.string.android_cancel), new CancelClickListener(listener));
        customDialog.show();
    }
}
