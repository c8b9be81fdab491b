/*
 * Keeps app-wide options and small records in the app's default SharedPreferences file, exposed as
 * static getters and setters over fixed keys and over keys built from a prefix plus an id. init
 * must run before any other method, because prefFile is assigned only there. Most single-value
 * writes go through putValue, which commits at once, while writes of several keys and removals
 * open their own editor and commit once. Besides flags, counters and timestamps, the file holds
 * the signed-in user's fields, a JSON new-badge record, and launcher mappings where an "icon<id>"
 * key stores a "package__class" string. Each getter picks its own default, so an absent key may
 * read as 0, -1, "", null, true or false.
 */
package com.peldatia.android.linedeco;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.peldatia.android.linedeco.login.AuthServiceProvider;
import com.peldatia.android.linedeco.login.AuthUser;
import com.peldatia.android.linedeco.bean.NewBadge;
import com.peldatia.android.linedeco.bean.WidgetType;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BasePushToken;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.ui.common.TabTagQueue;
import com.peldatia.android.linedeco.util.DecoUtil;
import com.peldatia.android.linedeco.util.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * 디코 전체 동작에 영향을 주는 옵션을 저장한다.
 *
 */
public class LineDecoPreferenceHelper {

    private static final String PREFERENCE_FIRST_RUN = "first_run";

    private static final String TAG = "LineDecoPreferenceHelper";

    private static final String PREFERENCE_USER_ACCESS_TOKEN = "user_access_token";

    private static final String PREFERENCE_WALLPAPER_PERSONAL_TAB_ACTIVATE = "wallpaper_personal_tab_activate";
    private static final String PREFERENCE_CATEGORY_PERSONAL_ITEM_ACTIVATE = "category_personal_item_activate";

    private static final String PREFERENCE_SENT_LINEADS_REQUEST = "sent_line_ads_request";
    private static final String PREFERENCE_USER_DATA_UPLOAD = "user_data_upload";
    private static final String PREFERENCE_RECEIVE_NOTI = "receive_noti";
    private static final String PREFERENCE_NEW_FREE_POINTS = "new_free_points";
    private static final String PREFERENCE_RECEIVE_NOTI_POPUP = "receive_noti_popup";
    private static final String PREFERENCE_TIMEOUT_LOG_SAMPLING = "timeout_log_sampling";
    private static final String PREFERENCE_NOTICE_LAST_TIME = "notice_last_time";
    private static final String PREFERENCE_LAST_RETENTION_PUSH_SEQ = "last_retension_push_seq";
    private static final String PREFERENCE_LAST_DOWNLOAD_WALLPAPER_TIME = "last_download_wallpaper_time";
    private static final String PREFERENCE_DETAIL_OFFERWALL_CPI_INSTALL_BANNER = "detail_offerwall_cpi_install_banner";
    private static final String PREFERENCE_DETAIL_OFFERWALL_BANNER = "detail_offerwall_banner_2.7.1";

    /**
     * A prefix, not a full key: localNotiKey appends the seq, so seq 3 is stored under
     * "local_noti_time:3".
     */
    private static final String PREFERENCE_LOCAL_NOTI_TIME = "local_noti_time:";

    //초대 미션
    private static final String PREFERENCE_INVITE_MISSION_EVENT_SEQ = "invite_mission_event_seq";

    //초대 미션 새소식 확인 관련
    private static final String PREFERENCE_RECENT_INVITE_MISSION_EVENT_SEQ = "recent_invite_mission_event_seq";
    //더보기 탭에서 확인된 초대미션 이벤트 seq.
    private static final String PREFERENCE_LAST_MORE_TAB_INVITE_MISSION_EVENT_SEQ = "last_more_tab_invite_mission_event_seq";

    /**
     * Prefixes completed with WidgetType.getTypeNo(), giving one seq and one pack seq per widget
     * type, for example "widgetSeq:2" and "widgetPackSeq:2" for type number 2.
     */
    private static final String PREFERENCE_WIDGET_SEQ = "widgetSeq:";
    private static final String PREFERENCE_WIDGET_PACK_SEQ = "widgetPackSeq:";

    private static final String PREFERENCE_REGISTRATION_ID = "registration_id";

    private static final String PREFERENCE_LAST_LANGUAGE_REGION = "last_language_region";
    private static final String PREFERENCE_LAST_TIMEZONE = "last_timezone";

    /**
     * Assigned only in init and read by every accessor, so it stays null, and every call fails,
     * until init has run.
     */
    private static SharedPreferences prefFile;

    public static void init(Context context) {
        prefFile = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Reads the flag with a default of true, then writes false before returning, so on a file
     * without the key the first call returns true and every later call returns false until
     * setFirstRun(true) is stored.
     */
    public static boolean consumeFirstRun() {
        boolean isFirstRun = prefFile.getBoolean(PREFERENCE_FIRST_RUN, true);
        setFirstRun(false);
        return isFirstRun;
    }

    public static void setFirstRun(boolean isFirstRun) {
        putValue(PREFERENCE_FIRST_RUN, isFirstRun);
    }

    public static boolean isWallpaperPersonalTabActivated() {
        return prefFile.getBoolean(PREFERENCE_WALLPAPER_PERSONAL_TAB_ACTIVATE, false);
    }

    public static void setWallpaperPersonalTabActivated(boolean isActivate) {
        putValue(PREFERENCE_WALLPAPER_PERSONAL_TAB_ACTIVATE, isActivate);
    }

    public static boolean isCategoryPersonalItemActivated() {
        return prefFile.getBoolean(PREFERENCE_CATEGORY_PERSONAL_ITEM_ACTIVATE, false);
    }

    public static void setCategoryPersonalItemActivated(boolean isActivate) {
        putValue(PREFERENCE_CATEGORY_PERSONAL_ITEM_ACTIVATE, isActivate);
    }

    public static boolean isSentLineAdsRequest() {
        return prefFile.getBoolean(PREFERENCE_SENT_LINEADS_REQUEST, false);
    }

    public static void setSentLineAdsRequest(boolean isSent) {
        putValue(PREFERENCE_SENT_LINEADS_REQUEST, isSent);
    }

    public static boolean isUserDataUpload() {
        return prefFile.getBoolean(PREFERENCE_USER_DATA_UPLOAD, false);
    }

    public static boolean isNewFreePoints() {
        return prefFile.getBoolean(PREFERENCE_NEW_FREE_POINTS, true);
    }

    /**
     * Z adds a numeric zone offset such as "+0900", and Locale.US keeps the digits ASCII whatever
     * the device locale; a new formatter is built on each call, so no instance is shared between
     * threads.
     */
    private static String formatCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        return sdf.format(new Date());
    }

    /**
     * Due once more than a day has passed since the stored run time: with a last run at 1,000 ms
     * it turns true when now exceeds 86,401,000 ms. An absent time reads as 0, so the check is
     * true until updateLastRunTime stores one.
     */
    public static boolean isDailyRunDue() {
        Logger.debug(TAG, "System.currentTimeMillis():" + System.currentTimeMillis() + "/getLastRunTime():" + getLastRunTime());
        return System.currentTimeMillis() > (DateUtils.DAY_IN_MILLIS + getLastRunTime());
    }

    public static void updateLastRunTime() {
        putValue("run_last_time", System.currentTimeMillis());
    }

    public static long getLastRunTime() {
        return prefFile.getLong("run_last_time", 0);
    }


    public static void updateLastMoreTabClickTime() {
        putValue("last_more_tab_click_time", System.currentTimeMillis());
    }

    public static long getLastMoreTabClickTime() {
        return prefFile.getLong("last_more_tab_click_time", 0);
    }

    public static void setUserDataUpload(boolean isUserDataUpload) {
        putValue(PREFERENCE_USER_DATA_UPLOAD, isUserDataUpload);
    }

    /**
     * Returns "" until updateNoticeLastTime has stored a string in formatCurrentTime's format.
     */
    public static String getNoticeLastTime() {
        return prefFile.getString(PREFERENCE_NOTICE_LAST_TIME, "");
    }

    public static void updateNoticeLastTime() {
        putValue(PREFERENCE_NOTICE_LAST_TIME, formatCurrentTime());
    }

    public static long getLastDownloadWallpaperTime() {
        return prefFile.getLong(PREFERENCE_LAST_DOWNLOAD_WALLPAPER_TIME, 0);
    }

    public static void updateLastDownloadWallpaperTime() {
        putValue(PREFERENCE_LAST_DOWNLOAD_WALLPAPER_TIME, System.currentTimeMillis());
    }

    /**
     * Each seq has its own key, and a seq that was never set reads as 0.
     */
    public static long getLocalNotiTime(int seq) {
        return prefFile.getLong(localNotiKey(seq), 0);
    }

    public static void setLocalNotiTime(int seq, long value) {
        putValue(localNotiKey(seq), value);
    }

    private static String localNotiKey(int seq) {
        return PREFERENCE_LOCAL_NOTI_TIME + seq;
    }

    public static int getInviteMissionEventSeq() {
        return prefFile.getInt(PREFERENCE_INVITE_MISSION_EVENT_SEQ, 0);
    }

    public static void setInviteMissionEventSeq(int seq) {
        putValue(PREFERENCE_INVITE_MISSION_EVENT_SEQ, seq);
    }

    /**
     * Defaults to -1 here and in getLastMoreTabInviteMissionEventSeq, while
     * getInviteMissionEventSeq defaults to 0, so on a file with none of the three keys the current
     * seq (0) differs from both recorded seqs (-1).
     */
    public static int getRecentInviteMissionEventSeq() {
        return prefFile.getInt(PREFERENCE_RECENT_INVITE_MISSION_EVENT_SEQ, -1);
    }

    public static void setRecentInviteMissionEventSeq(int seq) {
        putValue(PREFERENCE_RECENT_INVITE_MISSION_EVENT_SEQ, seq);
    }

    public static int getLastMoreTabInviteMissionEventSeq() {
        return prefFile.getInt(PREFERENCE_LAST_MORE_TAB_INVITE_MISSION_EVENT_SEQ, -1);
    }

    /**
     * 현재 초대 미션 이벤트 seq를 더보기 탭에서 확인된 seq로 저장한다.
     */
    public static void updateLastMoreTabInviteMissionEventSeq() {
        // Copies whatever getInviteMissionEventSeq returns at this moment, which is 0 if
        // setInviteMissionEventSeq was never called; after this the key no longer reads as -1.
        putValue(PREFERENCE_LAST_MORE_TAB_INVITE_MISSION_EVENT_SEQ, getInviteMissionEventSeq());
    }

    /**
     * The stored receive_noti flag is not touched here. ReceiveNotiCallback writes it only when
     * the server call succeeds. With no registration id stored, LineDecoApplication.EMPTY_STRING
     * is sent. then (may be null) is told the server's answer after that.
     */
    public static void registerReceiveNoti(boolean receiveNoti, ResultCallback<BasePushToken> then) {
        ApiManager.registerPushToken(
                receiveNoti
                , getRegistrationIdOrDefault(LineDecoApplication.EMPTY_STRING)
                , new ReceiveNotiCallback(receiveNoti, then));
    }

    private static final String PREFERENCE_LAST_PUSH_NOTIFICATION_DATA = "last_push_notification_data";

    public static String getLastPushNotificationData() {
        return prefFile.getString(PREFERENCE_LAST_PUSH_NOTIFICATION_DATA, "");
    }

    public static void setLastPushNotificationData(String data) {
        putValue(PREFERENCE_LAST_PUSH_NOTIFICATION_DATA, data);
    }

    private static final String PREFERENCE_LAST_PUSH_ACCEPT_TIME = "last_push_accept_time";

    /**
     * An absent key reads as -1 and a stored 0 is treated the same way, so any other stored value
     * counts as set.
     */
    public static boolean isPushAcceptTimeUnset() {
        long time = prefFile.getLong(PREFERENCE_LAST_PUSH_ACCEPT_TIME, -1);
        return time == -1 || time == 0;
    }

    public static long getLastPushAcceptTime() {
        return prefFile.getLong(PREFERENCE_LAST_PUSH_ACCEPT_TIME, -1);
    }

    public static void setLastPushAcceptTime(long time) {
        putValue(PREFERENCE_LAST_PUSH_ACCEPT_TIME, time);
    }

    /**
     * The key is "offerwall==" plus packageName, for example "offerwall==abc". The value is the current
     * time in milliseconds, and getOfferwallTime reads it back as 0 when absent.
     */
    public static void markOfferwallTime(String packageName) {
        String key = "offerwall==" + packageName;
        putValue(key, System.currentTimeMillis());
    }

    /**
     * putValue cannot delete, so a separate editor removes the key and commits; getOfferwallTime
     * then reads 0 for that package, the same as for one never marked.
     */
    public static void clearOfferwallTime(String packageName) {
        String key = "offerwall==" + packageName;
        SharedPreferences.Editor editor = prefFile.edit();
        editor.remove(key);
        editor.commit();
    }

    public static long getOfferwallTime(String packageName) {
        String key = "offerwall==" + packageName;
        return prefFile.getLong(key, 0);
    }

    private static final String PREFERENCE_MORE_TAB_OFFERWALL = "more_tab_offerwall";

    public static boolean isMoreTabOfferwallEnabled() {
        return prefFile.getBoolean(PREFERENCE_MORE_TAB_OFFERWALL, true);
    }

    public static void setDetailOfferwallCpiInstallBanner(boolean show) {
        putValue(PREFERENCE_DETAIL_OFFERWALL_CPI_INSTALL_BANNER, show);
    }

    public static boolean isDetailOfferwallCpiInstallBanner() {
        return prefFile.getBoolean(PREFERENCE_DETAIL_OFFERWALL_CPI_INSTALL_BANNER, true);
    }

    public static boolean isDetailOfferwallBanner() {
        return prefFile.getBoolean(PREFERENCE_DETAIL_OFFERWALL_BANNER, true);
    }

    public static void setDetailOfferwallBanner(boolean show) {
        putValue(PREFERENCE_DETAIL_OFFERWALL_BANNER, show);
    }

    /**
     * Defaults to 100 until setTimeoutLogSampling stores another value.
     */
    public static int getTimeoutLogSampling() {
        return prefFile.getInt(PREFERENCE_TIMEOUT_LOG_SAMPLING, 100);
    }

    public static void setTimeoutLogSampling(int percent) {
        putValue(PREFERENCE_TIMEOUT_LOG_SAMPLING, percent);
    }

    public static void setLastRetensionPushSeq(int seq) {
        putValue(PREFERENCE_LAST_RETENTION_PUSH_SEQ, seq);
    }

    /**
     * Reads -1 when no retention push seq has been stored.
     */
    public static int getLastRetensionPushSeq() {
        return prefFile.getInt(PREFERENCE_LAST_RETENTION_PUSH_SEQ, -1);
    }

    public static int getWidgetSeq(WidgetType widgetType) {
        return prefFile.getInt(widgetSeqKey(widgetType), 0);
    }

    public static void setWidgetSeq(WidgetType widgetType, int seq) {
        putValue(widgetSeqKey(widgetType), seq);
    }

    public static int getWidgetPackSeq(WidgetType widgetType) {
        return prefFile.getInt(widgetPackSeqKey(widgetType), 0);
    }

    public static void setWidgetPackSeq(WidgetType widgetType, int seq) {
        putValue(widgetPackSeqKey(widgetType), seq);
    }

    /**
     * Keys by WidgetType.getTypeNo(), so two WidgetType values with the same number share one
     * stored seq, and a type never stored reads as 0.
     */
    private static String widgetSeqKey(WidgetType widgetType) {
        return PREFERENCE_WIDGET_SEQ + widgetType.getTypeNo();
    }

    private static String widgetPackSeqKey(WidgetType widgetType) {
        return PREFERENCE_WIDGET_PACK_SEQ + widgetType.getTypeNo();
    }

    public static String getLastLanguageRegion() {
        return prefFile.getString(PREFERENCE_LAST_LANGUAGE_REGION, "");
    }

    public static void setLastLanguageRegion(String languageRegion) {
        putValue(PREFERENCE_LAST_LANGUAGE_REGION, languageRegion);
    }

    public static String getLastTimezone() {
        return prefFile.getString(PREFERENCE_LAST_TIMEZONE, "");
    }

    public static void setLastTimezone(String timezone) {
        putValue(PREFERENCE_LAST_TIMEZONE, timezone);
    }

    /**
     * With the key absent, the result is the negation of ApiManager.isKorea(). ReceiveNotiCallback
     * writes this key after a successful push token registration.
     */
    public static boolean isReceiveNoti() {
        return prefFile.getBoolean(PREFERENCE_RECEIVE_NOTI, !ApiManager.isKorea());
    }

    public static void setReceiveNotiPopup(boolean isSet) {
        putValue(PREFERENCE_RECEIVE_NOTI_POPUP, isSet);
    }

    /**
     * Defaults to true, so handlePush in PushIntentService shows popups until false is stored.
     */
    public static boolean isReceiveNotiPopup() {
        return prefFile.getBoolean(PREFERENCE_RECEIVE_NOTI_POPUP, true);
    }


    private static final String PREFERENCE_WALLPAPER_HEIGHT = "WallpaperHeight";
    public static void setWallpaperHeight(int height) {
        putValue(PREFERENCE_WALLPAPER_HEIGHT, height);
    }
    public static void setWallpaperWidth(int width) {
        putValue("WallpaperWidth", width);
    }
    public static void updateWallpaperApplyTime() {
        putValue("WallpaperApplyTime", System.currentTimeMillis());
    }
    public static int getWallpaperHeight() {
        return prefFile.getInt(PREFERENCE_WALLPAPER_HEIGHT, 0);
    }
    public static int getWallpaperWidth() {
        return prefFile.getInt("WallpaperWidth", 0);
    }
    public static long getWallpaperApplyTime() {
        return prefFile.getLong("WallpaperApplyTime", 0);
    }


    /**
     * Walks every entry in the file, skipping null values, and compares each value's toString()
     * with target, so a number or boolean matches its text form. Each match is overwritten with ""
     * through putValue, one commit per match, and holds a String afterwards even if it held
     * another type. Keys are blanked rather than removed, so hasRecentApp reads them as having no
     * app.
     */
    public static void clearPreferenceValue(String target) {
        final Map<String, ?> map = prefFile.getAll();
        for (Map.Entry<String, ?> stringEntry : map.entrySet()) {
            if (stringEntry == null || stringEntry.getValue() == null) {
                continue;
            }
            String key = stringEntry.getKey();
            String value = stringEntry.getValue().toString();
            if (target.equals(value)) {
                Logger.debug(TAG, "key:" + key + "/value:" + value + "-- clear");
                putValue(key, "");
            }
        }
    }

    /**
     * Key is "icon" plus the icon id and value is package + "__" + class: icon 7 with "com.a" and
     * "com.a.Main" gives "icon7" holding "com.a__com.a.Main". clearPreferenceValue runs first and
     * blanks any key already holding that value, so after the call the string sits under this one
     * key only.
     */
    public static void setRecentApp(BaseIcon icon, String packageName, String className) {
        String iconKey = "icon" + icon.getIconId();
        String value = packageName + "__" + className;

        clearPreferenceValue(value);
        Logger.debug(TAG, "setRecentApp:"+iconKey+"/"+value);
        putValue(iconKey, value);
    }

    /**
     * Returns "" when the icon was never mapped or was blanked by clearPreferenceValue.
     */
    public static String getRecentApp(BaseIcon icon) {
        String iconKey = "icon" + icon.getIconId();
        return prefFile.getString(iconKey, "");
    }

    /**
     * Rebuilds the "package__class" string and returns the first key in the file whose value's
     * text equals it, or null when none does. The search covers every key, not only "icon" keys;
     * setRecentApp keeps each such string under a single key, so at most one match is expected
     * after it.
     */
    public static String findIconKey(String packageName, String className) {
        String value = packageName + "__" + className;
        for (Map.Entry<String, ?> stringEntry : prefFile.getAll().entrySet()) {
            Object prefValue = stringEntry.getValue();
            if (prefValue != null && value.equals(prefValue.toString())) {
                return stringEntry.getKey();
            }
        }

        return null;
    }

    /**
     * Same key format as setRecentApp and getRecentApp, with "" for a null icon instead of a key.
     */
    public static String iconKey(BaseIcon icon) {
        if(icon == null)
        {
            return "";
        }
        return "icon" + icon.getIconId();
    }

    /**
     * False both for an icon never mapped and for one blanked by clearPreferenceValue, since both
     * read as "".
     */
    public static Boolean hasRecentApp(BaseIcon icon) {
        String iconKey = "icon" + icon.getIconId();
        if (prefFile.getString(iconKey, "").equals("")) {
            return false;
        } else {
            return true;
        }
    }

    public static void setRegistrationId(String registrationId) {
        putValue(PREFERENCE_REGISTRATION_ID, registrationId);
    }

    public static String getRegistrationId() {
        return prefFile.getString(PREFERENCE_REGISTRATION_ID, "");
    }

    /**
     * defaultValue is returned only when the key is absent; a stored "" comes back as "".
     * registerReceiveNoti passes LineDecoApplication.EMPTY_STRING here.
     */
    public static String getRegistrationIdOrDefault(String defaultValue) {
        return prefFile.getString(PREFERENCE_REGISTRATION_ID, defaultValue);
    }

    private static final String PREFERENCE_APP_VERSION = "appVersion";

    public static void setAppVersion(int value) {
        putValue(PREFERENCE_APP_VERSION, value);
    }

    public static int getAppVersion() {
        return prefFile.getInt(PREFERENCE_APP_VERSION, 0);
    }

    /**
     * Dispatches on the runtime type of value to the matching typed put; null or any other type,
     * such as Double, writes nothing yet the editor still commits. commit() writes to disk on the
     * calling thread before returning. Callers must read a key back with the type last written to
     * it.
     */
    static <T> void putValue(String key, T value) {
        SharedPreferences.Editor editor = prefFile.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }
        editor.commit();
    }

    public static void setAuthSessionId(String sessionId) {
        putValue("auth_session_id", sessionId);
    }

    /**
     * Null when absent; loadAuthUser treats a null session id as signed out and returns null.
     */
    public static String getAuthSessionId() {
        return prefFile.getString("auth_session_id", null);
    }

    public static void markUserJoinAgreed() {
        putValue("user_join_agreement", true);
    }

    public static boolean isUserJoinAgreed() {
        return prefFile.getBoolean("user_join_agreement", false);
    }

    public static void setUserLoginExpire(long expire) {
        putValue("user_login_expire", expire);
    }

    public static long getUserLoginExpire() {
        // Reads -1 when no expiry has been stored.
        return prefFile.getLong("user_login_expire", -1);
    }

    public static void setUserAccessToken(String accessToken) {
        putValue(PREFERENCE_USER_ACCESS_TOKEN, accessToken);
    }

    public static void setOverchargeAgreed(int overchargeAgreed) {
        putValue("overcharge_agreed", overchargeAgreed);
    }

    public static int getOverchargeAgreed() {
        return prefFile.getInt("overcharge_agreed", 0);
    }

    /**
     * Removes in one commit the session id plus every key saveAuthUser writes, so loadAuthUser
     * returns null afterwards; keys such as user_join_agreement and overcharge_agreed are kept.
     */
    public static void clearUserLoginData() {
        SharedPreferences.Editor editor;
        editor = prefFile.edit();
        editor.remove("auth_service_provider");
        editor.remove("auth_session_id");
        editor.remove(PREFERENCE_USER_ACCESS_TOKEN);
        editor.remove("user_refresh_token");
        editor.remove("user_mid");
        editor.remove("user_profile_url");
        editor.remove("user_nickname");
        editor.remove("user_login_expire");
        editor.commit();
    }

    /**
     * Writes the user fields in one commit. The session id is not among them, so loadAuthUser also
     * needs setAuthSessionId to have stored a non-null value. A null refresh token leaves any
     * refresh token stored earlier in place. getProvider() must be non-null, since its name() is
     * what loadAuthUser parses back.
     */
    public static void saveAuthUser(AuthUser authUser) {
        SharedPreferences.Editor editor;
        editor = prefFile.edit();
        editor.putString("auth_service_provider", authUser.getProvider().name());
        editor.putString(PREFERENCE_USER_ACCESS_TOKEN, authUser.getAccessToken());
        if (authUser.getRefreshToken() != null) {
            editor.putString("user_refresh_token", authUser.getRefreshToken());
        }
        editor.putString("user_mid", authUser.getMid());
        editor.putString("user_profile_url", authUser.getProfileUrl());
        editor.putString("user_nickname", authUser.getNickname());
        Logger.debug(TAG, "setAuthorizedUser:PREFERENCE_USER_LOGIN_EXPIRATION_TIME - " + authUser.getLoginExpire());
        editor.putLong("user_login_expire", authUser.getLoginExpire());
        editor.commit();
    }

    /**
     * Returns null when no session id is stored or when the stored provider name is absent or not
     * an AuthServiceProvider constant; otherwise it rebuilds the user, with null for each missing
     * string and -1 for a missing expiry.
     */
    public static AuthUser loadAuthUser() {
        AuthUser authUser = null;
        if (LineDecoPreferenceHelper.getAuthSessionId() == null) {
            return null;
        }

        AuthServiceProvider authServiceProvider = null;
        try {
            String authServiceProviderValue = prefFile.getString(
                    "auth_service_provider", null);
            if (authServiceProviderValue != null) {
                authServiceProvider = AuthServiceProvider
                        .valueOf(authServiceProviderValue);
            }
        } catch (Exception e) {
            // valueOf throws for a name that is not an AuthServiceProvider constant; the exception
            // is logged and authServiceProvider stays null, so the method returns null.
            Logger.log(TAG, e.getLocalizedMessage(), e);
        }
        if (authServiceProvider != null) {
            authUser = new AuthUser(authServiceProvider);
            authUser.setAccessToken(prefFile.getString(PREFERENCE_USER_ACCESS_TOKEN, null));
            authUser.setRefreshToken(prefFile.getString("user_refresh_token", null));
            authUser.setMid(prefFile.getString("user_mid", null));
            authUser.setProfileUrl(prefFile.getString("user_profile_url", null));
            authUser.setNickname(prefFile.getString("user_nickname", null));
            authUser.setLoginExpire(prefFile.getLong("user_login_expire", -1));
        }

        return authUser;
    }

    public static void saveNewBadge(NewBadge newBadge) {
        SharedPreferences.Editor editor;
        editor = prefFile.edit();
        editor.putString("last_new_badge", DecoUtil.toJson(newBadge));
        editor.commit();
    }

    /**
     * An absent or empty string yields new NewBadge(); otherwise the JSON written by saveNewBadge
     * is parsed back through DecoUtil.
     */
    public static NewBadge loadNewBadge() {
        NewBadge newBadge = null;
        String jsonString = prefFile.getString("last_new_badge", null);
        if (TextUtils.isEmpty(jsonString)) {
            newBadge = new NewBadge();
        } else {
            newBadge = DecoUtil.fromJson(jsonString, NewBadge.class);
        }

        return newBadge;
    }

    /**
     * One key per tab tag, built from key.toString(); getLastNewBadgeReadTime reads it back and
     * gives 0 for a tag never stored.
     */
    public static void setLastNewBadgeReadTime(TabTagQueue key, long timeInMillis) {
        SharedPreferences.Editor editor;
        editor = prefFile.edit();
        editor.putLong("last_new_badge_read_time_" + key.toString(), timeInMillis);
        editor.commit();
    }

    public static Long getLastNewBadgeReadTime(TabTagQueue key) {
        return prefFile.getLong("last_new_badge_read_time_" + key.toString(), 0);
    }


    public static void setRateUsStatus(int status) {
        SharedPreferences.Editor editor;
        editor = prefFile.edit();
        editor.putInt("rate_us_status", status);
        editor.commit();
        Logger.info(TAG, "setRateUsStatus=" + status);
    }

    public static int getRateUsStatus() {
        return prefFile.getInt("rate_us_status", 0);
    }

    public static String getLauncherPackageName() {
        return prefFile.getString("launcher_package_name", null);
    }

    public static void setLauncherPackageName(String packageName) {
        SharedPreferences.Editor editor;
        editor = prefFile.edit();
        editor.putString("launcher_package_name", packageName);
        editor.commit();
    }

    public static int getLauncherVersionCode() {
        return prefFile.getInt("launcher_version_code", 0);
    }

    public static void setLauncherVersionCode(int versionCode) {
        SharedPreferences.Editor editor;
        editor = prefFile.edit();
        editor.putInt("launcher_version_code", versionCode);
        editor.commit();
    }

    public static void setWallpaperChangeIconCreated(boolean isCreated) {
        putValue("is_wallpaper_change_icon_created", isCreated);
    }

    public static boolean isWallpaperChangeIconCreated() {
        return prefFile.getBoolean("is_wallpaper_change_icon_created", false);
    }

    public static void setIndexOfWallpaperChange(int index) {
        putValue("index_of_wallpaper_change", index);
    }

    public static int getIndexOfWallpaperChange() {
        return prefFile.getInt("index_of_wallpaper_change", 0);
    }

    /**
     * Defaults to 2 until a count is stored.
     */
    public static int getWallpaperAnimationVisibleCount() {
        return prefFile.getInt("wallpaper_animation_visible_count", 2);
    }

    public static void setWallpaperAnimationVisibleCount(int visibleCount) {
        putValue("wallpaper_animation_visible_count", visibleCount);
    }

    public static boolean isWallpaperAnimationShowOnce() {
        return prefFile.getBoolean("wallpaper_animation_show_once", false);
    }

    public static void setWallpaperAnimationShowOnce(boolean isShowOnce) {
        putValue("wallpaper_animation_show_once", isShowOnce);
    }

    /**
     * Defaults to 3000 until setWallpaperMenuHideTime stores another value.
     */
    public static int getWallpaperMenuHideTime() {
        return prefFile.getInt("wallpaper_menu_hide_time", 3000);
    }

    public static void setWallpaperMenuHideTime(int hideTimeMillis) {
        putValue("wallpaper_menu_hide_time", hideTimeMillis);
    }

    public static void setRandomWallpaperUrlList(String wallpaperList) {
        putValue("random_wallpaper_url_list", wallpaperList);
    }

    public static String getRandomWallpaperUrlList() {
        return prefFile.getString("random_wallpaper_url_list", null);
    }

    public static void setRandomWallpaperDownloadDate(long date) {
        putValue("random_wallpaper_download_date", date);
    }

    public static long getRandomWallpaperDownloadDate() {
        // Reads -1 when no download date has been stored, just as getRandomWallpaperUrlList gives
        // null until a list is set.
        return prefFile.getLong("random_wallpaper_download_date", -1);
    }

    public static void setLinedecoBuildVersion(int verValue) {
        putValue("linedeco_build_version", verValue);
    }

    public static int getLinedecoBuildVersion() {
        // Reads -1 when the key was never written.
        return prefFile.getInt("linedeco_build_version", -1);
    }

    public static void setUseRandomWallpaper(int isUse) {
        putValue("use_random_wallpaper", isUse);
    }

    /**
     * Stored as an int rather than a boolean, reading -1 for a key never written.
     */
    public static int getUseRandomWallpaper() {
        return prefFile.getInt("use_random_wallpaper", -1);
    }
}
