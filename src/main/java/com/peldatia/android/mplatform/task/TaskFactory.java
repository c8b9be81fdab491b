/*
 * Two Runnable factories share one static LOCK around the event log. The append job writes a batch
 * to the end of the log; the upload job moves the log into the flush file and then sends that
 * file. Because the move runs under the same lock, an append lands either before it and is
 * uploaded now, or after it in a fresh log that waits for the next round. The network call runs
 * outside the lock, so appends are never held up by it. Each job catches every Throwable, so no
 * failure escapes to its executor thread.
 */
package com.peldatia.android.mplatform.task;

import android.content.Context;

import com.peldatia.android.mplatform.agent.info.DeviceInfo;
import com.peldatia.android.mplatform.agent.info.EventLogPaths;
import com.peldatia.android.mplatform.error.ErrorReporter;
import com.peldatia.android.mplatform.net.FileUtils;
import com.peldatia.android.mplatform.net.HttpFileSender;
import com.peldatia.android.mplatform.payload.EventBatch;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * The agent's jobs: appending a payload to the event log, and uploading the log.
 */
public class TaskFactory {
    /**
     * Serializes access to the event log among the threads of this process only.
     */
    private static final Object LOCK = new Object();

    /**
     * Appends the batch to the event log.
     */
    public static Runnable create(final EventBatch batch) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (LOCK) {
                        append(batch.toText(), EventLogPaths.getInstance().getEventLogPath());
                    }
                } catch (Throwable t) {
                    ErrorReporter.report(t);
                }
            }
        };
    }

    /**
     * Moves the event log into the flush file (after what a failed upload left there) and
     * uploads it: the body is the header JSON on its first line, then the events. The flush file
     * is deleted once the server took it, and kept for the next flush otherwise.
     */
    public static Runnable create(@SuppressWarnings("UnusedParameters") Context context) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    EventLogPaths paths = EventLogPaths.getInstance();
                    synchronized (LOCK) {
                        // A missing event log reads as "", which at most creates an empty flush
                        // file.
                        append(FileUtils.readText(paths.getEventLogPath()), paths.getFlushPath());
                        // The delete follows the copy inside the same lock, so no append can fall
                        // between the two steps and be lost or copied twice.
                        FileUtils.delete(paths.getEventLogPath());
                    }
                    // The trailing newline puts the header on its own line, ahead of the first
                    // event. The header is built anew for each upload.
                    int status = HttpFileSender.sendFile(DeviceInfo.getServiceToken(), new File(paths.getFlushPath()), header().toString() + "\n", null);
                    // Any other status leaves the flush file in place, as does an exception. The
                    // next upload appends the new events to it, so undelivered events pile up
                    // instead of being lost.
                    if (status == HttpURLConnection.HTTP_OK) {
                        FileUtils.delete(paths.getFlushPath());
                    }
                } catch (Throwable t) {
                    ErrorReporter.report(t);
                }
            }
        };
    }

    private static JSONObject header() throws Exception {
        // Reads every DeviceInfo value at the time of the upload, not at the time the events were
        // logged.
        return new JSONObject().put("projectId", DeviceInfo.getProjectId()).put("appVersion", DeviceInfo.getAppVersion())
                .put("deviceId", DeviceInfo.getDeviceId()).put("countryCode", DeviceInfo.getCountryCode())
                .put("locale", DeviceInfo.getLocale()).put("deviceModel", DeviceInfo.getDeviceModel())
                .put("osName", DeviceInfo.getOsName()).put("osVersion", DeviceInfo.getOsVersion())
                .put("extra", DeviceInfo.getExtra()).put("sdkVersion", DeviceInfo.getSdkVersion());
    }

    private static void append(String text, String path) throws IOException {
        // Append mode creates the file if it is missing. FileWriter uses the default charset,
        // which is UTF-8 on Android.
        FileWriter writer = new FileWriter(path, true);
        try {
            writer.write(text);
        } finally {
            // Closing in finally keeps a failed write from leaving the file open.
            writer.close();
        }
    }
}
