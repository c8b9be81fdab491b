// Stand-in for the Facebook SDK (com.facebook, the subset the app calls): no Facebook app or
// server; it signs in the one local account that the "facebook_account" setting names (a System
// property, else the SharedPreferences key) and answers the Graph requests for it locally.
package com.facebook;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

public class FacebookSdk {
    private static Context context;

    public static boolean isInitialized() {
        return context != null;
    }

    public static void sdkInitialize(Context context) {
        FacebookSdk.context = context.getApplicationContext();
    }

    /** The account the setting names, or null when none is set. */
    public static String account() {
        String account = System.getProperty("facebook_account");
        if ((account == null || account.isEmpty()) && context != null) {
            account = PreferenceManager.getDefaultSharedPreferences(context).getString("facebook_account", null);
        }
        return account == null || account.isEmpty() ? null : account;
    }

    /** SDK answers arrive later on the main thread, as the SDK's do. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
