/*
 * Stand-in for the device push provider (the remote push service the app registers with), which
 * cannot be had here: it hands a registered service a registration id, keeps which service that id
 * delivers to, and delivers a message sent to the id by starting that service with the message's
 * data as extras. Registrations live in the provider's own preferences file on this device.
 */
package pushprovider;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

public class PushProvider {
    private static final String FILE = "push_provider_registrations";

    private static SharedPreferences registrations(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Registers the service to receive pushes and returns its new registration id; an earlier id
     * of the same service stops delivering.
     */
    public static String register(Context context, Class<? extends Service> service) {
        unregister(context, service);
        String registrationId = UUID.randomUUID().toString();
        registrations(context).edit().putString(registrationId, service.getName()).commit();
        return registrationId;
    }

    /**
     * Drops every registration id that delivers to the service.
     */
    public static void unregister(Context context, Class<? extends Service> service) {
        SharedPreferences preferences = registrations(context);
        SharedPreferences.Editor editor = preferences.edit();
        for (String registrationId : preferences.getAll().keySet()) {
            if (service.getName().equals(preferences.getString(registrationId, null))) {
                editor.remove(registrationId);
            }
        }
        editor.commit();
    }

    /**
     * Sends a message to a registration id: the registered service is started with the data as
     * extras. Returns false, delivering nothing, when the id is not registered.
     */
    public static boolean send(Context context, String registrationId, Bundle data) {
        String service = registrationId == null ? null : registrations(context).getString(registrationId, null);
        if (service == null) {
            return false;
        }
        Intent intent = new Intent().setClassName(context.getPackageName(), service).putExtras(data);
        context.startService(intent);
        return true;
    }
}
