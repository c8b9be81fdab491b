/*
 * Builds the app's shared state in onCreate and serves it through static fields and helpers, so
 * any code in the process can use them once the Application exists. The order in onCreate matters.
 * The instance and the preference helper come first. Next, the ApiManager common fields (language,
 * country, uuid, push token) are set before any request can be built. The stores, the handler and
 * the queue then exist before push registration and the analytics agent start. The static getters
 * dereference instance, so calling them before onCreate has run fails.
 */
package com.peldatia.android.linedeco;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.callback.ServerMode;
import com.peldatia.android.linedeco.ui.push.PushManager;
import com.peldatia.android.linedeco.util.CrashReporter;
import com.peldatia.android.linedeco.util.log.Logger;
import com.peldatia.android.mplatform.agent.AgentManager;
import com.peldatia.android.linedeco.bean.OfferwallBannerSetting;
import com.peldatia.android.mplatform.error.InvalidParameterException;

import java.util.Locale;
import java.util.UUID;

/**
 * The application: prepares the preferences, the request queue and the app-wide stores at start.
 */
public class LineDecoApplication extends Application {
    public static final String EMPTY_STRING = "";
    /**
     * Flags read by screens; only their starting values are set here.
     */
    public static boolean coachMarkEnabled = true;
    public static boolean bannerEnabled = true;
    public static OfferwallBannerSetting offerwallBanner = new OfferwallBannerSetting();
    /**
     * Created in onCreate and null until then.
     */
    public static RequestQueue requestQueue;
    /** Downloads kept on the device. */
    public static DownloadStore downloadStore;
    /** Favourites kept on the device. */
    public static FavoriteStore favoriteStore;
    /**
     * Kept in memory only, so its counts start over with each process.
     */
    public static TagViewCounter tagViewCounter;

    /**
     * Set first thing in onCreate; every static helper below reads it.
     */
    private static LineDecoApplication instance;
    /**
     * Posts work to the main looper from any thread.
     */
    private static Handler mainHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must run before anything that reads preferences through the helper, such as
        // getRegistrationId and the push calls below.
        LineDecoPreferenceHelper.init(this);
        Locale locale = Locale.getDefault();
        // Sends the full locale string, for example "en_US", as the language, and its country
        // part, "US", on its own.
        ApiManager.setLanguage(locale.toString(), locale.getCountry());
        ApiManager.setUuid(installUuid());
        String pushToken = LineDecoPreferenceHelper.getRegistrationId();
        // An absent or empty saved token leaves ApiManager's push token as it was, so no empty
        // token is sent.
        if (pushToken != null && !pushToken.isEmpty()) {
            ApiManager.setPushToken(pushToken);
        }
        downloadStore = new DownloadStore();
        favoriteStore = new FavoriteStore();
        tagViewCounter = new TagViewCounter();
        mainHandler = new Handler(Looper.getMainLooper());
        requestQueue = Volley.newRequestQueue(this);
        // When registration returns true, the saved receive choice is registered again, with no
        // callback.
        if (PushManager.registerPushService(this, false)) {
            LineDecoPreferenceHelper.registerReceiveNoti(LineDecoPreferenceHelper.isReceiveNoti(), null);
        }
        CrashReporter.initCrashReporter(this, getPackageName(), getPackageName(), null);
        try {
            // The analytics agent uploads its event log to the content server's /mplatform path.
            AgentManager.getInstance(this).start(getPackageName(), null, ServerMode.getBaseUrl() + "/mplatform");
        } catch (InvalidParameterException e) {
            // A bad URL costs only the analytics; startup continues.
            Logger.error("LineDecoApplication", "analytics agent not started: bad server url");
        }
    }

    /**
     * This install's id, made once and kept in the preferences under "uuid".
     */
    private String installUuid() {
        // Reads the same default preferences that AppPreferences uses.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // commit writes synchronously, so the id is stored before it is returned; after the
            // app data is cleared, a new id is made.
            preferences.edit().putString("uuid", uuid).commit();
        }
        return uuid;
    }

    public static LineDecoApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        // Throws NullPointerException if called before onCreate has set instance.
        return instance.getApplicationContext();
    }

    public static String getStringResource(int resId) {
        return instance.getString(resId);
    }

    /**
     * Gives the same result as getStringResource.
     */
    public static String getResString(int resId) {
        return getStringResource(resId);
    }

    public static PackageManager getPackageManagerStatic() {
        return instance.getPackageManager();
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static boolean isDebuggable() {
        // True when the manifest marks the build debuggable.
        return (instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Shows the count on the app's launcher icon, through the badge broadcast that launchers read.
     */
    public static void sendBadgeCount(int count) {
        // Null when the package has no launcher activity; the class name extra is then null.
        Intent launch = instance.getPackageManager().getLaunchIntentForPackage(instance.getPackageName());
        // Launchers that do not listen for this action ignore it, so the badge may not appear.
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", instance.getPackageName());
        intent.putExtra("badge_count_class_name", launch == null ? null : launch.getComponent().getClassName());
        instance.sendBroadcast(intent);
    }

    public static boolean isLowMemory() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) instance.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // The system's flag that available memory has dropped below its low-memory threshold.
        return info.lowMemory;
    }
}
