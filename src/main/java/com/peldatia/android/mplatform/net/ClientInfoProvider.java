/*
 * Resolves the activity that answers the home intent and puts its package, together with the app's
 * own package name, into a two-field JSON object.
 */
package com.peldatia.android.mplatform.net;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The client info of the first-start payload: the app and the device's home launcher.
 */
public class ClientInfoProvider {
    public static JSONObject getClientInfo(Context context) throws JSONException {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo launcher = context.getPackageManager().resolveActivity(home, 0);
        // When no home activity can be resolved, the launcher field is an empty string rather than
        // absent, so the object always carries both keys.
        String launcherPackage = (launcher == null || launcher.activityInfo == null) ? "" : launcher.activityInfo.packageName;
        return new JSONObject().put("packageName", context.getPackageName()).put("launcher", launcherPackage);
    }
}
