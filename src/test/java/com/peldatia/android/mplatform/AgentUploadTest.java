package com.peldatia.android.mplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.peldatia.android.linedeco.TestSupport;
import com.peldatia.android.mplatform.agent.AgentManager;
import com.peldatia.android.mplatform.agent.info.EventLogPaths;
import com.peldatia.android.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestSupport.DeviceApp.class)
public class AgentUploadTest {
    private static int port;

    @BeforeClass
    public static void serverUrl() throws IOException {
        ServerSocket probe = new ServerSocket(0);
        port = probe.getLocalPort();
        probe.close();
        System.setProperty("server_url", "http://127.0.0.1:" + port);
    }

    @AfterClass
    public static void clearServerUrl() {
        System.clearProperty("server_url");
    }

    /** The app's start logged the first-start payload; the stand-in is down for the first upload. */
    @Test
    public void failedUploadKeepsTheLogAndTheNextOneDeliversAndDeletesIt() throws Exception {
        EventLogPaths paths = EventLogPaths.getInstance();
        flush();
        assertTrue(new File(paths.getFlushPath()).exists());

        StubServer server = StubServer.start(port);
        try {
            AgentManager.getInstance(null).requestSync(true);
            flush();
        } finally {
            server.stop();
        }
        assertFalse(new File(paths.getFlushPath()).exists());
        assertFalse(new File(paths.getEventLogPath()).exists());
        assertEquals(1, StubServer.eventLogs().size());
        String body = StubServer.eventLogs().get(0).body;
        assertTrue(body, body.contains("\"projectId\":\"com.peldatia.android.linedeco\"") && body.contains("clientInfo") && body.contains("\"scheduled\":true"));
    }

    /** Waits for the payloads to be logged, lets the 5 s flush timer fire and waits for the upload. */
    private static void flush() throws InterruptedException {
        drain(AgentManager.getSecondaryExecutor());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        drain(AgentManager.getPrimaryExecutor());
    }

    private static void drain(ThreadPoolExecutor executor) throws InterruptedException {
        for (int i = 0; i < 600 && executor.getCompletedTaskCount() < executor.getTaskCount(); i++) Thread.sleep(50);
    }
}
