package com.peldatia.android.mplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.peldatia.android.mplatform.agent.AgentManager;
import com.peldatia.android.mplatform.agent.info.EventLogPaths;
import com.peldatia.android.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AgentUploadTest {
    @Test
    public void failedUploadKeepsTheLogAndTheNextOneDeliversAndDeletesIt() throws Exception {
        ServerSocket probe = new ServerSocket(0);
        int port = probe.getLocalPort();
        probe.close();
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "4f1c2a");
        AgentManager agent = AgentManager.getInstance(app);
        agent.start("linedeco", null, "http://127.0.0.1:" + port + "/mplatform");
        EventLogPaths paths = EventLogPaths.getInstance();
        flush(AgentManager.getSecondaryExecutor(), 1, AgentManager.getPrimaryExecutor(), 1);
        assertTrue(new File(paths.getFlushPath()).exists());

        StubServer server = StubServer.start(port);
        try {
            agent.requestSync(true);
            flush(AgentManager.getSecondaryExecutor(), 2, AgentManager.getPrimaryExecutor(), 2);
        } finally {
            server.stop();
        }
        assertFalse(new File(paths.getFlushPath()).exists());
        assertFalse(new File(paths.getEventLogPath()).exists());
        assertEquals(1, StubServer.eventLogs().size());
        String body = StubServer.eventLogs().get(0).body;
        assertTrue(body, body.contains("\"projectId\":\"linedeco\"") && body.contains("clientInfo") && body.contains("\"scheduled\":true"));
    }

    /** Waits for the payload to be logged, lets the 5 s flush timer fire and waits for the upload. */
    private static void flush(ThreadPoolExecutor logger, int logged, ThreadPoolExecutor uploader, int uploaded) throws InterruptedException {
        for (int i = 0; i < 100 && logger.getCompletedTaskCount() < logged; i++) Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        for (int i = 0; i < 100 && uploader.getCompletedTaskCount() < uploaded; i++) Thread.sleep(50);
    }
}
