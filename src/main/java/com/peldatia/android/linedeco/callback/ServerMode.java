/*
 * Resolves which server the app talks to. getBaseUrl checks a System property, then the default
 * SharedPreferences, then the current Phase, and strips one trailing slash. isEnabled tests bit
 * flags of that phase. Everything is static except isEnabled, which is reached through
 * getInstance.
 */
package com.peldatia.android.linedeco.callback;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.peldatia.android.linedeco.LineDecoApplication;

/**
 * The server phase the app talks to, with its base URL and debug flags. The "server_url" setting
 * (a System property, else the SharedPreferences key) overrides the phase's base URL.
 */
public class ServerMode {
    public static final String SERVER_URL = "server_url";
    /** Show a dialog when the start request carries no uuid. */
    public static final int UUID_ALERT = 1;

    public enum Phase {
        /**
         * Flags 0 make isEnabled return false for every flag in this phase.
         */
        RELEASE("http://127.0.0.1:8080", 0);

        private final String baseUrl;
        private final int flags;

        Phase(String baseUrl, int flags) {
            this.baseUrl = baseUrl;
            this.flags = flags;
        }
    }

    private static final ServerMode instance = new ServerMode();

    public static ServerMode getInstance() {
        return instance;
    }

    public static Phase getCurrent() {
        return Phase.RELEASE;
    }

    public boolean isEnabled(int flag) {
        // flag is a bit mask. With flags 0, isEnabled(UUID_ALERT) computes 0 & 1 = 0, so it
        // returns false.
        return (getCurrent().flags & flag) != 0;
    }

    /**
     * The base URL without a trailing slash: the setting when present, else the phase's.
     */
    public static String getBaseUrl() {
        String url = System.getProperty(SERVER_URL);
        // When LineDecoApplication.getInstance() is null, the preferences step is skipped and the
        // phase URL applies.
        if ((url == null || url.isEmpty()) && LineDecoApplication.getInstance() != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(LineDecoApplication.getInstance());
            url = preferences.getString(SERVER_URL, null);
        }
        if (url == null || url.isEmpty()) {
            url = getCurrent().baseUrl;
        }
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
