/*
 * Reads and writes the notification settings. The two receive choices come from
 * LineDecoPreferenceHelper, while the push type is read straight from the default
 * SharedPreferences and written through the helper's putValue.
 */
package com.peldatia.android.linedeco;

import android.preference.PreferenceManager;

/**
 * The notification settings: the two choices kept by LineDecoPreferenceHelper, and which push
 * registration the app holds (1 push service, 2 secondary push, -1 none).
 */
public class AppPreferences {
    private static final String PREFERENCE_PUSH_TYPE = "push_type";

    /**
     * The states of the settings rows: receive notifications, receive popups.
     */
    public static boolean[] getNotiTypeStates() {
        return new boolean[]{LineDecoPreferenceHelper.isReceiveNoti(), LineDecoPreferenceHelper.isReceiveNotiPopup()};
    }

    public static int getPushType() {
        // Gives -1 when nothing has been saved yet, which stands for no registration.
        return PreferenceManager.getDefaultSharedPreferences(LineDecoApplication.getAppContext())
                .getInt(PREFERENCE_PUSH_TYPE, -1);
    }

    public static void setPushType(int pushType) {
        LineDecoPreferenceHelper.putValue(PREFERENCE_PUSH_TYPE, pushType);
    }
}
