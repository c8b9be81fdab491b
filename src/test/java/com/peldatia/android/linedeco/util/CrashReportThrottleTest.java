/*
 * Checks CrashReporter's throttling through Robolectric's captured log: 198 timeout reports span
 * two windows of 99 and so log twice, while two plain Volley errors log both times.
 */
package com.peldatia.android.linedeco.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CrashReportThrottleTest {
    /** The app's start set the reporter up; a timeout is reported once a window of 99, other Volley errors each time. */
    @Test
    public void volleyTimeoutsAreReportedOncePerWindow() {
        for (int i = 0; i < 198; i++) {
            assertTrue(CrashReporter.reportError(ErrorSource.VolleyTimeout, "timeout " + i));
        }
        CrashReporter.reportError(ErrorSource.Volley, "no connection");
        CrashReporter.reportError(ErrorSource.Volley, "no connection");
        int timeouts = 0;
        int others = 0;
        // Messages under the tag nelo2 carry a prefix closed by "]", so the match includes that
        // bracket.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("nelo2")) {
            timeouts += item.msg.contains("] timeout") ? 1 : 0;
            others += item.msg.contains("] no connection") ? 1 : 0;
        }
        assertEquals(2, timeouts);
        assertEquals(2, others);
    }
}
