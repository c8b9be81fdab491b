// Stand-in for the nelo2 crash reporter (com.nhncorp.nelo2.android.s): the members CrashReporter
// calls. It keeps its setup and logs each report under the tag "nelo2"; it sends nothing. The
// collector host given by the app is replaced by the setting "crash_report_host" (system
// property, default 127.0.0.1).
package com.nhncorp.nelo2.android;

import android.app.Application;
import android.util.Log;

public class s {
    private static final String TAG = "nelo2";
    private static String collector;
    private static boolean debug;
    private static e crashMode;
    private static t sendMode;
    private static int maxLogSize;

    public static void a(Application application, String host, int port, String projectKey, String projectName, String projectVersion) {
        collector = System.getProperty("crash_report_host", "127.0.0.1") + ":" + port;
        Log.i(TAG, "init " + projectName + " " + projectVersion + " for " + application.getPackageName() + ", collector " + collector);
    }

    public static void b(boolean debugMode) {
        debug = debugMode;
    }

    public static void a(e mode) {
        crashMode = mode;
    }

    public static void a(t mode) {
        sendMode = mode;
    }

    public static void a(int maxSize) {
        maxLogSize = maxSize;
    }

    public static boolean b() {
        return collector != null;
    }

    public static void a(String label, String message) {
        if (message != null && message.length() > maxLogSize) {
            message = message.substring(0, maxLogSize);
        }
        Log.e(TAG, "report to " + collector + " (" + sendMode + ", " + crashMode + (debug ? ", debug" : "") + ") [" + label + "] " + message);
    }
}
