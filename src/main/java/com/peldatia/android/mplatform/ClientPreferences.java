package com.peldatia.android.mplatform;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * ClientPreferences<br>
 * Wrapping을 해서 get/set 함수로 prefs 수정을 하도록 작성함<br>
 */
@SuppressWarnings("unused")
public class ClientPreferences {

    /**
     * Only this flag is written with apply(), which saves in the background; the other setters use
     * commit(), which blocks until the write is done.
     */
    public static void setFirstAppStart(Context context, boolean value) {
        if (context != null) {
            SharedPreferences prefs = getPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstAppStart", value);
            editor.apply();
        }
    }

    public static boolean isFirstAppStart(Context context) {
        // The default is true, so a fresh install or cleared data counts as a first start. A null
        // context returns false, which skips the first-start path.
        return context != null && getPreferences(context).getBoolean("firstAppStart", true);
    }

    private static SharedPreferences getPreferences(Context context) {
        // Every key lives in the "mPlatformClient" file. Renaming it would lose the saved uuid and
        // folder path.
        return context.getSharedPreferences("mPlatformClient", Context.MODE_PRIVATE);
    }

    /**
     * 가장 최근의 런쳐 DB 이름을 저장한다.
     *
     * @param context Context
     * @param DBName DB ConfigName
     */
    public static void setLatestLauncherDBName(Context context, String DBName) {
        if (context != null) {
            SharedPreferences prefs = getPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("latestLauncherDBName", DBName);
            editor.commit();
        }
    }

    /**
     * Launcher DB이름을 가져온다.
     *
     * @param context Context
     * @return DB ConfigName
     */
    public static String getLatestLauncherDBName(Context context) {
        // A null context and a missing key both return "", so callers cannot tell the two apart.
        return (context == null) ? "" : getPreferences(context).getString("latestLauncherDBName", "");
    }

    /**
     * uuid set
     *
     * @param context Context
     * @param uuid String uuid
     */
    public static void setUuid(Context context, String uuid) {
        if (context != null) {
            SharedPreferences prefs = getPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("uuid", uuid);
            editor.commit();
        }
    }

    /**
     * uuid get
     *
     * @param context Context
     * @return String uuid 반환
     */
    public static String getUuid(Context context) {
        return (context == null) ? "" : getPreferences(context).getString("uuid", "");
    }

    /**
     * /data/data/packageName 주소를 받아서 세팅해준다.
     *
     * @param context Context
     * @param folderPath 폴더 경로
     */
    public static void setUserFolderPath(Context context, String folderPath) {
        if (context != null) {
            SharedPreferences prefs = getPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("userFolderPath", folderPath);
            editor.commit();
        }
    }

    /**
     * 저장된 /data/data/packageName 주소를 가져온다.
     *
     * @param context Context
     * @return folderPath /data/data/packageName 값
     */
    public static String getUserFolderPath(Context context) {
        return (context == null) ? "" : getPreferences(context).getString("userFolderPath", "");
    }
}
