/*
 * Registers one of two push receivers with the push provider and records the resulting
 * registration id in the preferences and the API layer, together with which receiver it came from.
 * Both register methods go through keep, so whichever registration ran last decides the stored id
 * and push type.
 */
package com.peldatia.android.linedeco.ui.push;

import android.content.Context;

import com.peldatia.android.linedeco.AppPreferences;
import com.peldatia.android.linedeco.LineDecoPreferenceHelper;
import com.peldatia.android.linedeco.LocalPushIntentService;
import com.peldatia.android.linedeco.PushMessageService;
import com.peldatia.android.linedeco.callback.ApiManager;

import pushprovider.PushProvider;

/**
 * Registers the app with the push provider: the push service (type 1) receives whole pushes, the
 * secondary push (type 2, LocalPushIntentService) receives a push's seq and fetches the push from
 * the content server. The registration id is kept in the preferences and sent with every request.
 */
public class PushManager {

    /**
     * Registers the push service. Unless forced, an install that already holds a registration id
     * keeps it. Returns whether a new registration id was obtained.
     */
    public static boolean registerPushService(Context context, boolean force) {
        // With force false and a stored non-empty id, the provider is not called at all and
        // nothing is written.
        if (!force && !LineDecoPreferenceHelper.getRegistrationId().isEmpty()) {
            return false;
        }
        keep(PushProvider.register(context, PushMessageService.class), 1);
        return true;
    }

    public static void unregisterPushService(Context context) {
        PushProvider.unregister(context, PushMessageService.class);
    }

    public static void registerSecondaryPush(Context context) {
        keep(PushProvider.register(context, LocalPushIntentService.class), 2);
    }

    public static void unregisterSecondaryPush(Context context) {
        PushProvider.unregister(context, LocalPushIntentService.class);
    }

    /**
     * Writes the same id to the preferences and the API layer, then the type: pushType is 1 for
     * the push service and 2 for the secondary push.
     */
    private static void keep(String registrationId, int pushType) {
        LineDecoPreferenceHelper.setRegistrationId(registrationId);
        ApiManager.setPushToken(registrationId);
        AppPreferences.setPushType(pushType);
    }
}
