/*
 * Resolves the activity that answers the HOME intent and maps its package to a LauncherType.
 */
package com.peldatia.android.linedeco.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

/**
 * Tells which home screen app answers the HOME intent.
 */
public class LauncherDetector {

    public static LauncherType getLauncherType(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home, 0);
        // Any package starting with com.sec.android.app. counts as SAMSUNG; no match or no
        // resolved activity gives OTHER.
        if (info != null && info.activityInfo != null && info.activityInfo.packageName.startsWith("com.sec.android.app.")) {
            return LauncherType.SAMSUNG;
        }
        return LauncherType.OTHER;
    }
}
