/*
 * Tests the event-log agent's upload path against a local HTTP server, and the device UUID it
 * sends. The first test lets the app's startup payload be logged and flushed while the server
 * address refuses connections, and checks that the payload stays in the flush file. It then points
 * a restarted agent at a running StubServer and waits for one upload that removes both files. The
 * flush helper waits on the agent's executors and moves the main looper's clock past the flush
 * timer.
 */
package com.peldatia.android.mplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telephony.TelephonyManager;

import com.peldatia.android.linedeco.TestSupport;
import com.peldatia.android.mplatform.agent.AgentManager;
import com.peldatia.android.mplatform.agent.info.EventLogPaths;
import com.peldatia.android.mplatform.net.DeviceIdentifier;
import com.peldatia.android.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.Future;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestSupport.DeviceApp.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the upload case fails after another case of this class
public class AgentUploadTest {
    /** Bound and never listening: the app's server address refuses every connection, and no other process can take it. */
    private static Socket down;

    @BeforeClass
    public static void serverUrl() throws IOException {
        // Port 0 lets the system pick a free port, and binding without listening keeps that port
        // reserved while every connection to it is refused.
        down = new Socket();
        down.bind(new InetSocketAddress("127.0.0.1", 0));
        // The property is set before Robolectric builds the application for each test, so the app
        // starts with this dead address.
        System.setProperty("server_url", "http://127.0.0.1:" + down.getLocalPort());
    }

    @AfterClass
    public static void clearServerUrl() throws IOException {
        System.clearProperty("server_url");
        down.close();
    }

    /** The app's start logged the first-start payload; the server is down for the first upload. */
    @Test
    public void failedUploadKeepsTheLogAndTheNextOneDeliversAndDeletesIt() throws Exception {
        EventLogPaths paths = EventLogPaths.getInstance();
        File eventLog = new File(paths.getEventLogPath());
        File flushFile = new File(paths.getFlushPath());
        flush(eventLog);
        // An empty task is queued behind the upload on the primary executor; once it is done, the
        // refused attempt has been made.
        Future<?> uploaded = AgentManager.getPrimaryExecutor().submit(() -> { });
        TestSupport.waitFor(uploaded::isDone);
        // After the refused upload, the payload is kept in the flush file for the next try.
        assertTrue(flushFile.exists());

        // The server is back, on a port of its own: the agent is started again with its address, as at the app's next start.
        StubServer server = StubServer.start(0);
        try {
            AgentManager agent = AgentManager.getInstance(null);
            agent.start(RuntimeEnvironment.getApplication().getPackageName(), null, server.baseUrl() + "/mplatform");
            agent.requestSync(true);
            flush(eventLog);
            // Both conditions are awaited, because the flush file is removed only after delivery
            // and the upload is counted on arrival.
            TestSupport.waitFor(() -> StubServer.eventLogs().size() == 1 && !flushFile.exists());
        } finally {
            server.stop();
        }
        assertFalse(eventLog.exists());
        assertEquals(1, StubServer.eventLogs().size());
        String body = StubServer.eventLogs().get(0).body;
        // The body must name the project, carry clientInfo and be marked as scheduled.
        assertTrue(body, body.contains("\"projectId\":\"com.peldatia.android.linedeco\"") && body.contains("clientInfo") && body.contains("\"scheduled\":true"));
    }

    /** Without the phone-state permission (refused to every app from Android 10) the UUID is made from the ANDROID_ID. */
    @Test
    public void uuidWithoutPhoneStatePermission() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        // The UUID is cached in a static field, so it is cleared by reflection to make getUuid
        // compute it again with the permission off.
        Field uuid = DeviceIdentifier.class.getDeclaredField("uuid");
        uuid.setAccessible(true);
        uuid.set(null, null);
        // 36 characters is the hyphenated form of a UUID: 32 hex digits and four hyphens.
        assertEquals(36, DeviceIdentifier.getUuid(RuntimeEnvironment.getApplication()).length());
    }

    /** Waits for the payload to be logged (its one-thread executor has run all before an empty task), then lets the 5 s flush timer fire, which hands the upload to the agent. */
    private static void flush(File eventLog) {
        TestSupport.waitFor(eventLog::exists);
        Future<?> logged = AgentManager.getSecondaryExecutor().submit(() -> { });
        TestSupport.waitFor(logged::isDone);
        // Since the main looper is paused, the 5 s flush timer fires only when its clock is moved
        // on by idling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }
}
