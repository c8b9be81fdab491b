/*
 * Builds a device-wide UUID string from the telephony device ID and SIM serial, or the ANDROID_ID
 * setting when those are not available, mixed with the Wi-Fi MAC address, and caches it in a
 * static field. getUuid computes it once through generateUuid, which reads the MAC through
 * getMacAddress and its cached WifiManager.
 */
package com.peldatia.android.mplatform.net;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.peldatia.android.mplatform.error.ErrorReporter;

import java.util.UUID;

public class DeviceIdentifier {
    private static final String logTag = DeviceIdentifier.class.getSimpleName();

    /**
     * Shared cache, written only inside the synchronized getUuid; a null or empty value is
     * recomputed on the next call.
     */
    private static String uuid = null;
    public static synchronized String getUuid(Context context){
        if(uuid == null || uuid.isEmpty()){
            uuid = generateUuid(context);
        }
        Log.d(logTag, "UUID:" + uuid);

        return  uuid;
    }

    private static String generateUuid(Context context){
        String uuid = "";
        long dev = 0;
        long mac = 0;

        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String tmDevice = null, tmSimSerial = "";
        try {
            if (tm != null && tm.getDeviceId() != null) {
                tmDevice = "" + tm.getDeviceId();
                tmSimSerial = "" + tm.getSimSerialNumber();
            }
        } catch (SecurityException e) {
            // Refused without the phone-state permission, and to every app from Android 10.
            tmDevice = null;
        }
        if (tmDevice == null) {
            // 단말 ID가 없으면 ANDROID_ID 사용
            tmDevice = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // The SIM serial is reset so that only ANDROID_ID identifies the device on this path.
            tmSimSerial = "";
        }

        // The MAC string's 32-bit hash becomes the UUID's high 64 bits, sign-extended when
        // negative; a null MAC is concatenated as the text "null", so it still hashes.
        mac = ("" + getMacAddress(context)).hashCode();
        // Device hash in the upper 32 bits, SIM hash in the lower 32; the mask keeps a negative
        // SIM hash such as -1 from sign-extending over the device bits, giving 0xffffffff instead
        // of all ones.
        dev = ((long) tmDevice.hashCode() << 32) | (tmSimSerial.hashCode() & 0xffffffffL);
        UUID deviceUuid = new UUID(mac, dev);
        uuid = deviceUuid.toString();

        return  uuid;
    }
    public static String getMacAddress(Context context) {
        WifiManager wifiMan = getWifiManager(context);

        if(wifiMan != null){
            return wifiMan.getConnectionInfo().getMacAddress();
        }

        return "";
    }

    private static WifiManager wifiManager = null;
    /**
     * Looks up the Wi-Fi service once and keeps it; when the lookup fails the error is reported
     * and null is returned, so a later call tries again.
     */
    public static WifiManager getWifiManager(Context context) {
        if (wifiManager != null) {
            return wifiManager;
        } else {
            try {
                wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            } catch (Exception e) {
                ErrorReporter.report(e);
            } catch (Throwable t) {
                ErrorReporter.report(t);
            }
            return wifiManager;
        }
    }
}
