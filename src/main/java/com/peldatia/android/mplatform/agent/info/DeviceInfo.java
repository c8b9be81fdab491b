/*
 * Static holder of device and app attributes that reporting code reads through synchronized
 * getters. init fills the fields in one pass from the context, the application id and the URL that
 * AgentManager.start passes in as the service token. Most setters keep the previous value when
 * their source is null or empty. extra is set only through setExtra. Because the getters and init
 * share the class lock, a read made during init waits until init finishes.
 */
package com.peldatia.android.mplatform.agent.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.peldatia.android.mplatform.error.ErrorReporter;

import java.util.Locale;

@SuppressWarnings("unused")
public class DeviceInfo {
    public static final String TAG = DeviceInfo.class.getSimpleName();
    /**
     * Every field starts as an empty string, so getters return "" before init.
     */
    private static String projectId = "";
    private static String appVersion = "";
    private static String deviceId = "";
    private static String countryCode = "";
    private static String locale = "";
    private static String deviceModel = "";
    private static String osName = "";
    private static String osVersion = "";
    private static String extra = "";
    private static String serviceToken = "";
    private static String sdkVersion = "";

    /**
     * A null context makes this a no-op, leaving all fields unchanged.
     */
    public static synchronized void init(Context context, String applicationId, String token) {
        if (context == null) {
            return;
        }
        setProjectId(applicationId);
        setServiceToken(token);
        // May write the id to preferences and to the marker file as a side effect.
        setDeviceId(context);
        setCountryCode(context);
        setLocale(context);
        setDeviceModel();
        setOsName();
        setOsVersion();
        setAppVersion(context);
        setSdkVersion();
    }

    private static void setProjectId(String applicationId) {
        if (!TextUtils.isEmpty(applicationId)) {
            projectId = applicationId;
        }
    }

    private static void setServiceToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            serviceToken = token;
        }
    }

    private static void setDeviceId(Context context) {
        if (context == null) {
            return;
        }
        String tmpDeviceId = DeviceIdProvider.getDeviceId(context);
        // Only null is rejected; an empty id from DeviceIdProvider is still stored.
        if (tmpDeviceId != null) {
            deviceId = tmpDeviceId;
        }
    }

    /**
     * Priority is SIM country, then network country, then the configuration locale's country. For
     * example, an empty SIM value and a network value of "kr" give "kr".
     */
    private static void setCountryCode(Context context) {
        if (context == null) {
            return;
        }
        TelephonyManager tm = null;

        try {
            tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Throwable e) {
            // A failed lookup is reported, and the locale fallback below still runs.
            ErrorReporter.report(e);
        }

        if (tm != null) {
            String simCountryIso = tm.getSimCountryIso();
            if (!TextUtils.isEmpty(simCountryIso)) {
                countryCode = simCountryIso;
                // The early return keeps the locale fallback from overwriting the SIM or network
                // value.
                return;
            } else {
                // 네트워크 국가
                simCountryIso = tm.getNetworkCountryIso();
                if (!TextUtils.isEmpty(simCountryIso)) {
                    countryCode = simCountryIso;
                    return;
                }
            }
        }

        // 폰 설정 국가
        if (context.getResources() != null && context.getResources().getConfiguration() != null) {
            // Reached when there is no telephony manager or both ISO values are empty.
            Locale deviceLocale = context.getResources().getConfiguration().locale;
            if (deviceLocale != null && deviceLocale.getCountry() != null) {
                // An empty country string is still assigned here, since only null is checked.
                countryCode = deviceLocale.getCountry();
            }
        }
    }


    private static void setLocale(Context context) {
        // The guards check the configuration locale, but the stored value is Locale.getDefault()
        // in its toString form, such as "en_US".
        if (context != null && context.getResources() != null && context.getResources().getConfiguration() != null && context.getResources().getConfiguration().locale != null && Locale.getDefault() != null && Locale.getDefault().toString() != null) {
            locale = Locale.getDefault().toString();
        }
    }

    private static void setDeviceModel() {
        if (Build.MODEL != null) {
            deviceModel = Build.MODEL;
        }
    }

    private static void setOsName() {
        osName = "a";
    }

    private static void setOsVersion() {
        // Assigned without a null check, unlike the other setters.
        osVersion = Build.VERSION.RELEASE;
    }

    private static void setAppVersion(Context context) {
        if (context == null) {
            return;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return;
            }
            // Flag 0 asks for no extra package details. A NameNotFoundException leaves appVersion
            // unchanged.
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (info != null && info.versionName != null) {
                appVersion = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException ignored) {

        }
    }

    private static void setSdkVersion() {
        sdkVersion = "1.0.4";
    }

    public static synchronized String getOsName() {
        return osName;
    }

    public static synchronized String getOsVersion() {
        return osVersion;
    }

    public static synchronized String getDeviceId() {
        return deviceId;
    }

    public static synchronized String getCountryCode() {
        return countryCode;
    }

    public static synchronized String getLocale() {
        return locale;
    }

    public static synchronized String getDeviceModel() {
        return deviceModel;
    }

    public static synchronized String getAppVersion() {
        return appVersion;
    }

    public static synchronized String getProjectId() {
        return projectId;
    }

    public static synchronized String getExtra() {
        return extra;
    }

    public static synchronized String getServiceToken() {
        return serviceToken;
    }

    public static synchronized String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * The context is not used. An empty extraInfo keeps the previous value, so extra cannot be
     * reset to empty here.
     */
    public static synchronized void setExtra(@SuppressWarnings("UnusedParameters") Context context, String extraInfo) {
        if (!TextUtils.isEmpty(extraInfo)) {
            extra = extraInfo;
        }
    }
}
