/*
 * Sets up an external crash-log library with the application and project details. It then sends
 * error messages through that library, letting ReportThrottle decide per ErrorSource whether each
 * message goes out.
 */
package com.peldatia.android.linedeco.util;

import android.app.Application;

import com.peldatia.android.linedeco.LineDecoApplication;

public class CrashReporter {
    public static boolean initCrashReporter(Application application, String projectName, String projectKey, String projectVersion) {
        // Returns false without touching the library when the application, name or key is null; a
        // null version is passed through unchecked.
        if (application == null || projectName == null || projectKey == null) {
            return false;
        }
        com.nhncorp.nelo2.android.s.a(application, "log-collector.example", 10006, projectKey, projectName, projectVersion);
        com.nhncorp.nelo2.android.s.b(LineDecoApplication.isDebuggable());
        com.nhncorp.nelo2.android.s.a(com.nhncorp.nelo2.android.e.SLIENT);
        com.nhncorp.nelo2.android.s.a(com.nhncorp.nelo2.android.t.ALL);
        com.nhncorp.nelo2.android.s.a(2097152);
        return true;
    }

    public static boolean reportError(ErrorSource source, String message) {
        if (!com.nhncorp.nelo2.android.s.b()) {
            return false;
        }
        // Returns true even when the throttle drops the message; false comes only from the check
        // above.
        if (ReportThrottle.shouldReport(source)) {
            com.nhncorp.nelo2.android.s.a(ReportThrottle.getLabel(source), message);
        }
        return true;
    }
}
