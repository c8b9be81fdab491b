package com.peldatia.android.mplatform.agent.info;

import android.content.Context;
import android.text.TextUtils;

import com.peldatia.android.mplatform.ClientPreferences;
import com.peldatia.android.mplatform.MPlatform;
import com.peldatia.android.mplatform.net.DeviceIdentifier;
import com.peldatia.android.mplatform.net.FileUtils;

class DeviceIdProvider {
    public static final String TAG = DeviceIdProvider.class.getSimpleName();

    /**
     * For package "com.x" the marker file is baseDir + "/.mp_com.x".
     */
    private static final String markerPrefix = MPlatform.baseDir + "/.mp_";

    private DeviceIdProvider() {
    }

    /**
     * ClientPreferences에 저장된 uuid를 가져오고, 없으면 마커 파일에서 읽어온다.
     * 둘 다 없으면 DeviceIdentifier로 새 uuid를 만들어 ClientPreferences와 마커 파일에 저장한다.
     *
     * @param context Context
     * @return deviceId
     */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String deviceId = ClientPreferences.getUuid(context);

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = readStoredId(context);
            if (!TextUtils.isEmpty(deviceId)) {
                ClientPreferences.setUuid(context, deviceId);
            } else {
                deviceId = DeviceIdentifier.getUuid(context);
                ClientPreferences.setUuid(context, deviceId);
                storeId(context, deviceId);
            }
        } else {
            // Rewrites the marker on every call, so a deleted marker file is recreated from
            // preferences.
            storeId(context, deviceId);
        }
        return deviceId;
    }

    /**
     * storeId와 쌍을 이루는 Method로 .mp_{packageName} 마커파일에서 deviceId를 읽어들인다.
     *
     * @param context Context
     * @return deviceId
     */
    private static String readStoredId(Context context) {
        if (context == null || context.getPackageName() == null) {
            return "";
        }
        // An empty result counts as no saved ID and leads to a new UUID.
        return FileUtils.readText(markerPrefix + context.getPackageName());
    }

    /**
     * baseDir에 .mp_{packageName} 파일 명으로 deviceId를 저장한다.<br>
     * 기존의 파일은 삭제한 뒤 다시 쓴다.
     *
     * @param context Context
     * @param deviceId DeviceId
     */
    private static void storeId(Context context, String deviceId) {
        if (context == null || context.getPackageName() == null) {
            return;
        }
        FileUtils.createDirs(MPlatform.baseDir);
        if (FileUtils.exists(MPlatform.baseDir)) {
            String markerPath = markerPrefix + context.getPackageName();
            // The old file is deleted before writing. If the write fails, no marker exists until
            // the next call.
            FileUtils.delete(markerPath);
            FileUtils.writeText(deviceId, markerPath);
        }
    }
}
