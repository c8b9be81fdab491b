/*
 * Pairs an Android package name with the short label used as a report key, and classifies how that
 * package is installed on the device.
 */
package com.peldatia.android.linedeco.login;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

class LoginAppInfo {

    private String packageName;
    private String displayName;
    private boolean checked = false;

    public LoginAppInfo(String packageName, String displayName) {
        this.packageName = packageName;
        this.displayName = displayName;
    }

    public String getInstallType(PackageManager pManager) {
        return getInstallType(pManager, packageName);
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returns PRE for a system-flagged app, USER for any other installed app, and NONE when the
     * package is not found or has no ApplicationInfo; the packageName parameter shadows the field.
     */
    public String getInstallType(PackageManager pManager, String packageName) {
        String type = "NONE";
        try {
            ApplicationInfo ai = pManager.getPackageInfo(packageName, PackageManager.GET_META_DATA).applicationInfo;

            if (ai != null) {
                boolean isPreIns = (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                type = isPreIns ? "PRE" : "USER";

            }
        } catch (PackageManager.NameNotFoundException e) {
            type = "NONE";
        }
        return type;
    }

}
