// Stand-in for the LINE SDK's context manager (jp.line.android.sdk, under the obfuscated names the
// app's callers write): no LINE app or server; it signs in the one local account that the
// "line_account" setting names (a System property, else the SharedPreferences key).
package jp.line.android.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

public class c_2 {
    private static c_2 instance;

    private final jp.line.android.sdk.e.a_2 authManager = new jp.line.android.sdk.e.a_2();
    private final ApiClient apiClient = new ApiClient(authManager);

    /** The SDK context. */
    public static synchronized c_2 a() {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    /** The auth manager (login, logout, token listeners). */
    public jp.line.android.sdk.e.a_2 c() {
        return authManager;
    }

    /** The API client (profile). */
    public ApiClient b() {
        return apiClient;
    }

    /** The account the setting names, or null when none is set. */
    public static String account(Context context) {
        String account = System.getProperty("line_account");
        if ((account == null || account.isEmpty()) && context != null) {
            account = PreferenceManager.getDefaultSharedPreferences(context).getString("line_account", null);
        }
        return account == null || account.isEmpty() ? null : account;
    }

    /** SDK answers arrive later on the main thread, as the SDK's do. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
