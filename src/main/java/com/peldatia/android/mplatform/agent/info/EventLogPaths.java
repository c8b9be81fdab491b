/*
 * Lazily created singleton that resolves the app's data directory and derives from it the paths of
 * the event log file and its flush file. initialize sets all three fields together, and only when
 * the directory exists and is writable. Otherwise the getters keep returning null, which
 * AgentManager.canSend treats as nothing to send. For example, a directory D gives D/.eventLog and
 * D/.eventLog.flush.
 */
package com.peldatia.android.mplatform.agent.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.peldatia.android.mplatform.ClientPreferences;
import com.peldatia.android.mplatform.net.FileUtils;

public class EventLogPaths {
    public static final String TAG = EventLogPaths.class.getSimpleName();
    private static final Object LOCK = new Object();
    private static EventLogPaths instance;

    /**
     * All three stay null until initialize succeeds.
     */
    private String flushPath;
    private String eventLogPath;
    private String dataDir;

    public static EventLogPaths getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new EventLogPaths();
                }
            }
        }
        return instance;
    }

    public void initialize(Context context) {
        String dataDir = resolveDataDir(context);
        if (FileUtils.isWritable(dataDir) && FileUtils.exists(dataDir)) {
            this.dataDir = dataDir;
            eventLogPath = dataDir + "/.eventLog";
            flushPath = dataDir + "/.eventLog.flush";
        }
    }

    public String getFlushPath() {
        return flushPath;
    }

    public String getEventLogPath() {
        return eventLogPath;
    }

    public String getDataDir() {
        return dataDir;
    }

    /**
     * Returns the path cached in ClientPreferences, or looks it up and caches it. Returns null for
     * a null context or a missing package manager or package name.
     */
    private String resolveDataDir(Context context) {
        if (context == null) {
            return null;
        }

        // 저장된 경로가 없으면 앱의 dataDir을 가져와 저장한다.
        String folderPath = ClientPreferences.getUserFolderPath(context);
        if (TextUtils.isEmpty(folderPath)) {
            if (context.getPackageManager() == null || context.getPackageName() == null) {
                return null;
            }
            PackageManager pm = context.getPackageManager();
            String pName = context.getPackageName();
            PackageInfo pInfo;

            try {
                if ((pInfo = pm.getPackageInfo(pName, 0)) != null && pInfo.applicationInfo != null && pInfo.applicationInfo.dataDir != null) {
                    folderPath = pInfo.applicationInfo.dataDir;
                }
            } catch (PackageManager.NameNotFoundException ignored) {}
            Log.d(TAG, "folderPath is ... " + folderPath);
            // Saving the path lets later calls skip the PackageManager lookup.
            ClientPreferences.setUserFolderPath(context, folderPath);
        }

        return folderPath;
    }
}
